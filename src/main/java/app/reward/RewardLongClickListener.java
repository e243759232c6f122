/*
 * Long-press handler that shows a dialog around a new EditText. The positive button passes the
 * fragment, that EditText and the value 1 to b_2, and the negative button uses DialogCancelAction
 * with 5.
 */
package app.reward;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.account.DialogCancelAction;
import com.valnetec.cooking.ui.home.reward.RewardFragment;

/**
 * Long press shows a dialog with a text field and "DANGER" / "Cancel" buttons.
 */
public final class RewardLongClickListener implements View.OnLongClickListener {

    public final RewardFragment fragment;

    public RewardLongClickListener(RewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        RewardFragment f = fragment;
        EditText editText = new EditText(f.requireContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(f.requireContext())
                .setTitle("...")
                .setView(editText);
        builder.setPositiveButton("DANGER", new com.onesignal.notifications.internal.registration.impl.b_2(f, editText, 1));
        builder.setNegativeButton("Cancel", new DialogCancelAction(5));
        builder.create()
                .show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
