/*
 * Reacts to a font load for a text appearance so the text is measured and drawn again. For kind 0
 * a loaded font makes the Chip reset its text and request layout and redraw; for other kinds the
 * TextDrawableHelper's text size is marked dirty and its delegate, if still alive, is told the
 * size changed. For kind 0 a failed load does nothing, while other kinds refresh the same way as
 * on success.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * kind 0 expects a Chip as target, any other value a TextDrawableHelper; a target of the wrong type throws
 * ClassCastException.
 */
public final class FontLoadCallback extends TextAppearanceFontCallback {
    public final int kind;
    public final Object target;

    public FontLoadCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void ignoreStyle(int style) {
    }

    @Override // TextAppearanceFontCallback
    public final void onFontRetrievalFailed(int reason) {
        switch (this.kind) {
            case 0:
                break;
            default:
                TextDrawableHelper helper = (TextDrawableHelper) this.target;
                helper.setTextSizeDirty(true);
                TextDrawableHelper.TextDrawableDelegate delegate = delegate(helper);
                if (delegate != null) {
                    delegate.onTextSizeChange();
                    break;
                }
                break;
        }
    }

    @Override // TextAppearanceFontCallback
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        CharSequence text;
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
                // shouldDrawText is private on ChipDrawable, so it is called reflectively; any
                // result other than true falls back to the chip's own text.
                if (Boolean.TRUE.equals(LibraryInternals.call(drawable, ChipDrawable.class, "shouldDrawText", new Class<?>[0]))) {
                    text = drawable.getText();
                } else {
                    text = chip.getText();
                }
                // Setting the text again, then requesting layout and a redraw, makes the chip
                // measure and draw with the loaded typeface.
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // z is true when the font was resolved synchronously; only a font that arrives
                // later dirties the size and notifies the delegate.
                if (!z) {
                    TextDrawableHelper helper = (TextDrawableHelper) this.target;
                    helper.setTextSizeDirty(true);
                    TextDrawableHelper.TextDrawableDelegate delegate = delegate(helper);
                    if (delegate != null) {
                        delegate.onTextSizeChange();
                        break;
                    }
                }
                break;
        }
    }

    /** The delegate TextDrawableHelper keeps weakly in its private delegate field. */
    private static TextDrawableHelper.TextDrawableDelegate delegate(TextDrawableHelper helper) {
        // A missing reference and a cleared one both yield null, so callers skip the notification.
        WeakReference ref = (WeakReference) LibraryInternals.get(helper, TextDrawableHelper.class, "delegate");
        return ref != null ? (TextDrawableHelper.TextDrawableDelegate) ref.get() : null;
    }
}
