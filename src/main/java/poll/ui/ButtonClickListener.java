/*
 * Sends an answer for the question bound to a TextAnswerLayout when a button is clicked. Mode 0
 * reports an empty response list with the text flag true. Any other mode reports the single string
 * SUBMIT with the text flag false.
 */
package poll.ui;

import android.view.View;

import handler.AnswerHandler;

import java.util.ArrayList;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final TextAnswerLayout answerLayout;
    public final AnswerHandler callback;
    public final Integer questionId;

    public ButtonClickListener(TextAnswerLayout textAnswerLayout, AnswerHandler callback, Integer questionId, int mode) {
        this.mode = mode;
        this.answerLayout = textAnswerLayout;
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                String string = this.answerLayout.question.id;
                Boolean isText = true;
                // The list is created empty and never filled, so in mode 0 the callback receives
                // zero responses for this question.
                ArrayList<Object> responses = new ArrayList<>();
                callback.onAnswer(this.questionId, isText, responses);
                break;
            }
            default: {
                TextAnswerLayout textAnswerLayout = this.answerLayout;
                ArrayList responses = new ArrayList<>();
                // The literal SUBMIT is sent as the only response in place of user input.
                responses.add("SUBMIT");
                String string = textAnswerLayout.question.id;
                Boolean isText = false;
                callback.onAnswer(this.questionId, isText, responses);
                break;
            }
        }
    }
}
