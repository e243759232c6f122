/*
 * Gathers a poll answer when the submit view is clicked and hands it to the AnswerHandler. Mode 0
 * collects the ids of the selected OptionView children of inputView. Any other mode reads
 * inputView's text as an EditText. Both branches report under the stored questionId with the text
 * flag false.
 */
package poll.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import handler.AnswerHandler;
import ui.OptionView;

import java.util.ArrayList;

public final class AnswerClickListener implements View.OnClickListener {
    public final int mode;
    public final LinearLayout optionsGroup;
    public final View inputView;
    public final AnswerHandler callback;
    public final Integer questionId;

    public AnswerClickListener(LinearLayout optionsGroup, View inputView, AnswerHandler callback, Integer questionId, int mode) {
        this.mode = mode;
        this.optionsGroup = optionsGroup;
        this.inputView = inputView;
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Mode 0 requires optionsGroup to be a MultiChoiceLayout, or this cast throws
                // ClassCastException.
                MultiChoiceLayout optionsGroup = (MultiChoiceLayout) this.optionsGroup;
                ArrayList selectedIds = new ArrayList<>();
                int i = 0;
                while (true) {
                    // inputView must be a LinearLayout whose every child is an OptionView, and the
                    // child count is read again on each pass.
                    ViewGroup optionContainer = (LinearLayout) this.inputView;
                    if (i >= optionContainer.getChildCount()) break;
                    OptionView optionView = (OptionView) optionContainer.getChildAt(i);
                    // Only selected options add their ids, in child order. If none are selected,
                    // an empty list is still sent.
                    if (optionView.selected) {
                        selectedIds.add(optionView.getOptionId());
                    }
                    ++i;
                }
                String string = optionsGroup.question.id;
                Boolean isText = false;
                callback.onAnswer(this.questionId, isText, selectedIds);
                break;
            }
            default: {
                // For any non-zero mode, optionsGroup must be a TextAnswerLayout and inputView an
                // EditText. The raw text, even when empty, becomes the single response.
                TextAnswerLayout textAnswerLayout = (TextAnswerLayout) this.optionsGroup;
                ArrayList responses = new ArrayList<>();
                responses.add(((EditText) this.inputView).getText().toString());
                String string = textAnswerLayout.question.id;
                Boolean isText = false;
                callback.onAnswer(this.questionId, isText, responses);
                break;
            }
        }
    }
}
