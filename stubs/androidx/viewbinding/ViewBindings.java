// Stand-in for androidx.viewbinding:viewbinding (not served by the registries here): the helper that
// generated and hand-written bindings use to find a layout's child views. `a` is the same lookup under
// the shortened name (id first) that some of the app's inflaters call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {
    private ViewBindings() {
    }

    /** Like rootView.findViewById(id), but searches only the children, not rootView itself. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = (T) group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static <T extends View> T a(int id, View rootView) {
        return findChildViewById(rootView, id);
    }
}
