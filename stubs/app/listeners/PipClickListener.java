// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the expand (kind 0) and minimize (kind 1) buttons of the picture-in-picture flow dialog.
package app.listeners;

import android.view.View;

public final class PipClickListener implements View.OnClickListener {
    public final Object dialog;
    public final int kind;

    public PipClickListener(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
