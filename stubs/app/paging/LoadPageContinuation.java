// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): a campaign cache (kind), campaigns by id in
// entries and campaign ids by trigger event in extras.
package app.paging;

import java.util.HashMap;

public final class LoadPageContinuation {
    public final int kind;
    public HashMap entries;
    public HashMap extras;

    public LoadPageContinuation(int kind) {
        this.kind = kind;
    }
}
