// Stand-in for an R8-named Firebase component (not served): made from the set of v6.i components.
package v6;

import java.util.Set;

public final class d_2 {
    public final Set<?> a;

    public d_2(Set<?> a) {
        this.a = a;
    }
}
