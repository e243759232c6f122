// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here) under this build's name: the clicks of its
// debug overlay (kind 4: the contact link).
package sheet;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
