/*
 * Supplies a view's outline in one of two ways chosen by kind: 0 copies the outline of a Chip's
 * ChipDrawable, and any other value gives a RoundedLayout a rounded rectangle the size of the
 * view. The stored view must be of the type that kind expects, or the cast throws
 * ClassCastException.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import app.theme.RoundedLayout;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final TextView view;

    public ChipOutlineProvider(TextView textView, int i) {
        this.kind = i;
        this.view = textView;
    }

    @Override // android.view.ViewOutlineProvider
    public void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                ChipDrawable drawable = (ChipDrawable) ((Chip) this.view).getChipDrawable();
                if (drawable != null) {
                    drawable.getOutline(outline);
                    break;
                } else {
                    // With no drawable, a zero alpha keeps the outline from casting a shadow.
                    outline.setAlpha(0.0f);
                    break;
                }
            default:
                RoundedLayout roundedLayout = (RoundedLayout) this.view;
                // Uses the stored layout's size and cornerRadius rather than the view passed in.
                outline.setRoundRect(0, 0, roundedLayout.getWidth(), roundedLayout.getHeight(), roundedLayout.cornerRadius);
                break;
        }
    }
}
