/*
 * A LinearLayout that carries the Question it displays, an ActionDispatcher and a raw options
 * list; AnswerClickListener reads its question in mode 0.
 */
package poll.ui;

import android.content.Context;
import android.widget.LinearLayout;

import app.valbetro.ActionDispatcher;
import campaigns.Question;

import java.util.ArrayList;

public final class MultiChoiceLayout
        extends LinearLayout {
    public Question question;
    public ActionDispatcher optionsAdapter;
    public ArrayList options;

    public MultiChoiceLayout(Context context) {
        super(context);
    }
}
