package app.chip;

import W3.f;

import android.graphics.Typeface;

import c4.h_2;
import c4.i;

import com.google.android.material.chip.Chip;

import i4.g_2;

/**
 * kind 0 expects a Chip as target, any other value an i helper; a target of the wrong type throws
 * ClassCastException.
 */
public final class FontLoadCallback extends g_2 {
    public final int kind;
    public final Object target;

    public FontLoadCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void ignoreStyle(int style) {
    }

    @Override // i4.g_2
    public final void a(int reason) {
        switch (this.kind) {
            case 0:
                // For a Chip the failure callback does nothing.
                break;
            default:
                i helper = (i) this.target;
                // The flag e is set first; the delegate from f is notified only when f.get() is
                // non-null.
                helper.e = true;
                h_2 delegate = (h_2) helper.f.get();
                if (delegate != null) {
                    delegate.a();
                    break;
                }
                break;
        }
    }

    @Override // i4.g_2
    public final void b(Typeface typeface, boolean z) {
        CharSequence text;
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                f drawable = chip.g;
                // Setting the text again makes the chip re-measure with the new typeface; when F0
                // is set, G is used instead of getText().
                if (drawable.F0) {
                    text = drawable.G;
                } else {
                    text = chip.getText();
                }
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // For the helper only a call with z false sets e and notifies; z true changes
                // nothing.
                if (!z) {
                    i helper = (i) this.target;
                    helper.e = true;
                    h_2 delegate = (h_2) helper.f.get();
                    if (delegate != null) {
                        delegate.a();
                        break;
                    }
                }
                break;
        }
    }
}
