// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): a font of a flow (name, url, styles, weight).
package campaigns;

import java.util.ArrayList;
import java.util.List;

public final class FontSpec {
    public String name = "";
    public String url = "";
    /** "BOLD" / "ITALIC" */
    public List<String> styles = new ArrayList<>();
    public Integer weight;

    public boolean isValid() {
        return !name.isEmpty() || !url.isEmpty();
    }
}
