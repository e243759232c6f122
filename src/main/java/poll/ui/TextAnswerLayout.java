/*
 * A LinearLayout holding the Question it shows, which the click listeners read for options and
 * range.
 */
package poll.ui;

import android.content.Context;
import android.widget.LinearLayout;

import campaigns.Question;

final public class TextAnswerLayout
        extends LinearLayout {
    public Question question;

    public TextAnswerLayout(Context context) {
        super(context);
    }
}
