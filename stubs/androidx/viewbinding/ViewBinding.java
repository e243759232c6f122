// Stand-in for androidx.viewbinding:viewbinding (not served by the registries here): the interface that
// every generated *Binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
