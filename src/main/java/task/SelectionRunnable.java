package task;

import handler.AnswerHandler;
import poll.ui.TextAnswerLayout;

import java.util.ArrayList;

/**
 * Reports a tapped choice of the question in layout, posted by the poll click listeners. Mode 3
 * (scale) sends the tapped value itself; mode 4 sends the option at that position of
 * question.options.
 */
public final class SelectionRunnable implements Runnable {
    public final TextAnswerLayout layout;
    public final int index;
    public final AnswerHandler callback;
    public final Integer questionId;
    public final int mode;

    public SelectionRunnable(TextAnswerLayout layout, int index, AnswerHandler callback, Integer questionId, int mode) {
        this.layout = layout;
        this.index = index;
        this.callback = callback;
        this.questionId = questionId;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ArrayList responses = new ArrayList<>();
        if (this.mode == 4) {
            responses.add(this.layout.question.options.optString(this.index));
        } else {
            responses.add(String.valueOf(this.index));
        }
        this.callback.onAnswer(this.questionId, false, responses);
    }
}
