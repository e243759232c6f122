// Stand-in for an R8-named Firebase component (not served): made from a class token and a set of components.
package u6;

import java.util.Set;

public final class d_2 {
    public final Class<?> a;
    public final Set<?> b;

    public d_2(Class<?> a, Set<?> b) {
        this.a = a;
        this.b = b;
    }
}
