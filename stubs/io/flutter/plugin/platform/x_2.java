// Stand-in for an R8-named class of the Flutter engine (not served): the first-draw watch of a view,
// c = the view, d = its first-draw state.
package io.flutter.plugin.platform;

import android.view.View;

public final class x_2 {
    public final View c;
    public final Object d;

    public x_2(View c, Object d) {
        this.c = c;
        this.d = d;
    }
}
