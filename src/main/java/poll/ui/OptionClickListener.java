/*
 * Marks a tapped scale button as chosen and reports the choice after a delay. The button gets an
 * edge or middle background depending on whether its index equals the question's minValue or
 * maxValue. When colorize is set, that background is replaced by one tinted with the question's
 * low, mid or high colour, picked by index. A SelectionRunnable with mode 3 is posted 500 ms later
 * with the index, callback and question id.
 */
package poll.ui;

import campaigns.Question;
import handler.AnswerHandler;
import task.SelectionRunnable;
import theme.ContactSource;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public final class OptionClickListener implements View.OnClickListener {
    public final TextAnswerLayout layout;
    public final int optionIndex;
    public final TextView button;
    public final int primaryColor;
    public final int secondaryColor;
    public final boolean colorize;
    public final AnswerHandler callback;
    public final Integer questionId;

    public OptionClickListener(TextAnswerLayout layout, int optionIndex, TextView button, int primaryColor, int secondaryColor, boolean colorize, AnswerHandler behaviorProvider, Integer questionId) {
        this.layout = layout;
        this.optionIndex = optionIndex;
        this.button = button;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.colorize = colorize;
        this.callback = behaviorProvider;
        this.questionId = questionId;
    }

    @Override
    final public void onClick(View view) {
        TextAnswerLayout textAnswerLayout = this.layout;
        Question question = textAnswerLayout.question;
        int minValue = question.minValue;
        Integer maxValue = question.maxValue;
        int index = this.optionIndex;
        TextView textView = this.button;
        int primary = this.primaryColor;
        int secondary = this.secondaryColor;
        // minValue is compared as an int. maxValue is an Integer, so the comparison below unboxes
        // it, and a null maxValue throws NullPointerException whenever index differs from
        // minValue.
        if (index == minValue) {
            Drawable drawable = ContactSource.tintedDrawable(textAnswerLayout.getContext(), 2131231848, primary, secondary);
            textView.setBackground(drawable);
        } else if (index == maxValue) {
            Drawable drawable = ContactSource.tintedDrawable(textAnswerLayout.getContext(), 2131231850, primary, secondary);
            textView.setBackground(drawable);
        } else {
            Drawable drawable = ContactSource.tintedDrawable(textAnswerLayout.getContext(), 2131231846, primary, secondary);
            textView.setBackground(drawable);
        }
        if (this.colorize) {
            int buttonColor;
            // Colour bands by index are 0 to 6 low, 7 and 8 mid, and 9 and up high; index 7 uses
            // midColor. Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse.
            if (index <= 6) {
                buttonColor = Color.parseColor(textAnswerLayout.question.lowColor);
            } else if (index <= 8) {
                buttonColor = Color.parseColor(textAnswerLayout.question.midColor);
            } else {
                buttonColor = Color.parseColor(textAnswerLayout.question.highColor);
            }
            // A second drawable set is used here, again picking the min, max or middle shape, and
            // both tint colours are the same band colour.
            int drawableId = index == (Integer)textAnswerLayout.question.minValue ? 2131231847 : (index == (Integer)textAnswerLayout.question.maxValue ? 2131231849 : 2131231845);
            textView.setBackground(ContactSource.tintedDrawable(textAnswerLayout.getContext(), drawableId, buttonColor, buttonColor));
        }
        Handler handler = new Handler();
        SelectionRunnable selectionRunnable = new SelectionRunnable(textAnswerLayout, index, this.callback, this.questionId, 3);
        handler.postDelayed(selectionRunnable, 500L);
    }
}
