/*
 * Clears the shared SdkState debugEnabled flag whenever the dialog it is attached to is dismissed;
 * PollDialog attaches it.
 */
package poll.ui;

import android.content.DialogInterface;

import app.flow2.SdkState;

public final class DismissResetListener
        implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SdkState.getInstance().debugEnabled = false;
    }
}
