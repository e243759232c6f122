// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the clicks on the floater flow dialog (kind 0 banner, 1 its second view).
package app.listeners;

import android.view.View;

public final class FloaterClickListener implements View.OnClickListener {
    public final Object dialog;
    public final int kind;

    public FloaterClickListener(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
