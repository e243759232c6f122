/*
 * Highlights the tapped option button and, half a second later, hands the selection to a
 * SelectionRunnable with mode 4. The background drawable depends on the button's position: first
 * option, last option, or any middle one. The last option is judged by the length of the
 * question's options. Each drawable is tinted with the two stored colours.
 */
package poll.ui;

import handler.AnswerHandler;
import task.SelectionRunnable;
import theme.ContactSource;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public final class NavigationClickListener
        implements View.OnClickListener {
    public final TextAnswerLayout layout;
    public final int optionIndex;
    public final TextView button;
    public final int primaryColor;
    public final int secondaryColor;
    public final AnswerHandler callback;
    public final Integer questionId;

    public NavigationClickListener(TextAnswerLayout textAnswerLayout, int optionIndex, TextView textView, int primaryColor, int secondaryColor, AnswerHandler behavior, Integer questionId) {
        this.layout = textAnswerLayout;
        this.optionIndex = optionIndex;
        this.button = textView;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.callback = behavior;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {
        Drawable background;
        TextAnswerLayout textAnswerLayout = this.layout;
        int index = this.optionIndex;
        TextView textView = this.button;
        int primary = this.primaryColor;
        int secondary = this.secondaryColor;
        // Index 0 is tested first, so with a single option (length 1) the first-option drawable is
        // used even though index 0 is also the last.
        if (index == 0) {
            background = ContactSource.tintedDrawable(textAnswerLayout.getContext(), 2131231848, primary, secondary);
            textView.setBackground(background);
        } else if (index == textAnswerLayout.question.options.length() - 1) {
            background = ContactSource.tintedDrawable(textAnswerLayout.getContext(), 2131231850, primary, secondary);
            textView.setBackground(background);
        } else {
            background = ContactSource.tintedDrawable(textAnswerLayout.getContext(), 2131231846, primary, secondary);
            textView.setBackground(background);
        }
        // new Handler() binds to the calling thread's looper, the main thread for a click. The 500
        // ms delay lets the new background be drawn before the selection runs.
        Handler handler = new Handler();
        SelectionRunnable runnable = new SelectionRunnable(textAnswerLayout, index, this.callback, this.questionId, 4);
        handler.postDelayed(runnable, 500L);
    }
}
