// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the receiver of a survey answer.
package handler;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import app.widget.Dispatcher;

import java.util.ArrayList;

public class AnswerHandler {
    public final int kind;
    public final Object owner;
    public final Object container;
    public final Object scroll;
    /** The questions shown and the skip flag, as the kind-12 Dispatcher was given them. */
    public ArrayList questions;
    public Boolean allowSkip;
    /** Kind 20: the answers given so far, by question index (a skipped question has an empty list). */
    public final java.util.LinkedHashMap<Integer, ArrayList> responses = new java.util.LinkedHashMap<>();

    public AnswerHandler(int kind, Object owner, Object container, Object scroll) {
        this.kind = kind;
        this.owner = owner;
        this.container = container;
        this.scroll = scroll;
    }

    /**
     * Kind 20 (a poll sheet's controller): shows the question after questionId in the sheet's
     * container, scrolled to the top, or dismisses the sheet after the last one.
     */
    public void onAnswer(Integer questionId, Boolean isText, ArrayList answers) {
        if (kind != 20) {
            return;
        }
        responses.put(questionId, answers);
        LinearLayout questionContainer = (LinearLayout) container;
        questionContainer.removeAllViews();
        View next = questions == null ? null : new Dispatcher(questionContainer.getContext(), questionId + 1, questions, this, allowSkip).rootView;
        if (next != null) {
            questionContainer.addView(next);
            ((View) scroll).scrollTo(0, 0);
        } else {
            ((DialogInterface) owner).dismiss();
        }
    }
}
