/*
 * Applies a loaded typeface to its TextView and makes the view visible; a null typeface leaves the
 * view unchanged, including its visibility.
 */
package app.flow2;

import android.graphics.Typeface;
import android.widget.TextView;

import app.media2.TypefaceListener;

public final class TextViewTypefaceListener implements TypefaceListener {
    public final TextView textView;

    public TextViewTypefaceListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onLoaded(Typeface typeface) {
        if (typeface != null) {
            TextView textView = this.textView;
            textView.setTypeface(typeface);
            // 0 is View.VISIBLE.
            textView.setVisibility(0);
        }
    }
}
