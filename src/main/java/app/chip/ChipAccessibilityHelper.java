package app.chip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.List;

/**
 * Virtual view 0 is the chip body and 1 its close-icon area; the ids must match across the list,
 * action, populate, focus and hit-test methods.
 */
public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    public final Chip chip;
    static final Rect EMPTY_BOUNDS = new Rect();

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final void getVisibleVirtualViews(List<Integer> arrayList) {
        // Id 0 is always listed; 1 is added only when the chip has a close icon, it is visible,
        // and a close-icon click listener is set.
        arrayList.add(0);
        Rect rect = EMPTY_BOUNDS;
        Chip chip = this.chip;
        if (hasCloseIcon(chip)) {
            ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
            if (drawable != null && drawable.isCloseIconVisible()) {
                if (closeIconListener(chip) != null) {
                    arrayList.add(1);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final boolean onPerformActionForVirtualView(int i, int i2, Bundle bundle) {
        // 16 is the click action. Id 0 does a normal click; id 1 plays the click sound, calls the
        // close-icon listener if set, and reports handled only when it ran.
        if (i2 == 16) {
            Chip chip = this.chip;
            if (i == 0) {
                return chip.performClick();
            }
            if (i == 1) {
                chip.playSoundEffect(0);
                boolean handled = false;
                View.OnClickListener onClickListener = closeIconListener(chip);
                if (onClickListener != null) {
                    onClickListener.onClick(chip);
                    handled = true;
                }
                if (Boolean.TRUE.equals(LibraryInternals.get(chip, Chip.class, "touchHelperEnabled"))) {
                    ((ExploreByTouchHelper) LibraryInternals.get(chip, Chip.class, "touchHelper")).sendEventForVirtualView(1, 1);
                }
                return handled;
            }
            return false;
        }
        return false;
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final void onPopulateNodeForHost(AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        Chip chip = this.chip;
        boolean e = chip.isCheckable();
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.unwrap();
        accessibilityNodeInfo.setCheckable(e);
        accessibilityNodeInfoCompat.setClickable(chip.isClickable());
        accessibilityNodeInfoCompat.setClassName(chip.getAccessibilityClassName());
        accessibilityNodeInfoCompat.setText(chip.getText());
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final void onPopulateNodeForVirtualView(int i, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        CharSequence str;
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.unwrap();
        if (i == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfoCompat.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                // Empty text is passed as an empty string, and trim drops the spacing the format
                // leaves around it.
                if (TextUtils.isEmpty(text)) {
                    str = "";
                } else {
                    str = text;
                }
                accessibilityNodeInfoCompat.setContentDescription(context.getString(2132018467, str).trim());
            }
            // Each virtual node needs bounds; id 1 uses the close icon's touch bounds.
            accessibilityNodeInfo.setBoundsInParent(closeIconTouchBoundsInt(chip));
            accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Ids other than 1 get an empty description and empty bounds.
        accessibilityNodeInfoCompat.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(EMPTY_BOUNDS);
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final void onVirtualViewKeyboardFocusChanged(int i, boolean z) {
        if (i == 1) {
            Chip chip = this.chip;
            // The boolean for id 1 is kept in closeIconFocused, and the drawable state is refreshed so the chip
            // redraws to match.
            LibraryInternals.set(chip, Chip.class, "closeIconFocused", z);
            chip.refreshDrawableState();
        }
    }

    /**
     * Hit test: 1 only when the chip has a close icon and the point lies in its touch bounds; every other point
     * maps to 0, the chip itself.
     */
    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final int getVirtualViewAt(float f, float f2) {
        Rect rect = EMPTY_BOUNDS;
        Chip chip = this.chip;
        if (hasCloseIcon(chip) && closeIconTouchBounds(chip).contains(f, f2)) {
            return 1;
        }
        return 0;
    }

    /** Chip.hasCloseIcon(): a ChipDrawable with a close icon. */
    private static boolean hasCloseIcon(Chip chip) {
        return Boolean.TRUE.equals(LibraryInternals.call(chip, Chip.class, "hasCloseIcon", new Class<?>[0]));
    }

    private static View.OnClickListener closeIconListener(Chip chip) {
        return (View.OnClickListener) LibraryInternals.get(chip, Chip.class, "onCloseIconClickListener");
    }

    private static RectF closeIconTouchBounds(Chip chip) {
        RectF bounds = (RectF) LibraryInternals.call(chip, Chip.class, "getCloseIconTouchBounds", new Class<?>[0]);
        return bounds != null ? bounds : new RectF();
    }

    private static Rect closeIconTouchBoundsInt(Chip chip) {
        Rect bounds = (Rect) LibraryInternals.call(chip, Chip.class, "getCloseIconTouchBoundsInt", new Class<?>[0]);
        return bounds != null ? bounds : EMPTY_BOUNDS;
    }
}
