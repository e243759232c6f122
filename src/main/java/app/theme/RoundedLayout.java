package app.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.chip.ChipOutlineProvider;

/**
 * A text view clipped to a rounded rectangle of cornerRadius px (ChipOutlineProvider kind 1).
 */
public class RoundedLayout extends AppCompatTextView {
    public float cornerRadius;

    public RoundedLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOutlineProvider(new ChipOutlineProvider(this, 1));
        setClipToOutline(true);
    }
}
