/*
 * Keeps a submit TextView's enabled style in step with an EditText. On each text change it passes
 * true to UiJsonUtils.applyEnabledStyle when the field holds non-whitespace text, and false
 * otherwise.
 */
package poll.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.bridge.UiJsonUtils;

public final class SubmitEnabledWatcher implements TextWatcher {
    public final TextView textView;
    public final EditText editText;

    public SubmitEnabledWatcher(TextView textView, EditText editText) {
        this.textView = textView;
        this.editText = editText;
    }

    @Override
    final public void afterTextChanged(Editable editable) {
    }

    @Override
    final public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    final public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            // true ^ x negates x: text of three spaces trims to empty and gives false. The field
            // is read directly rather than through charSequence, and any styling error is only
            // logged.
            UiJsonUtils.applyEnabledStyle(this.textView, true ^ this.editText.getText().toString().trim().isEmpty());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
