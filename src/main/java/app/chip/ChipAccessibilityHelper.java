package app.chip;

import W3.f;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * Virtual view 0 is the chip body and 1 its close-icon area; the ids must match across l, o, q, r
 * and u.
 */
public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final void l(ArrayList arrayList) {
        // Id 0 is always listed; 1 is added only when d() is true, the drawable exists with M set,
        // and j is non-null.
        arrayList.add(0);
        Rect rect = Chip.y;
        Chip chip = this.chip;
        if (chip.d()) {
            f drawable = chip.g;
            if (drawable != null && drawable.M) {
                if (chip.j != null) {
                    arrayList.add(1);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final boolean o(int i, int i2) {
        // 16 is the click action. Id 0 does a normal click; id 1 plays the click sound, calls j if
        // set, and reports handled only when j ran.
        if (i2 == 16) {
            Chip chip = this.chip;
            if (i == 0) {
                return chip.performClick();
            }
            if (i == 1) {
                chip.playSoundEffect(0);
                boolean handled = false;
                View.OnClickListener onClickListener = chip.j;
                if (onClickListener != null) {
                    onClickListener.onClick(chip);
                    handled = true;
                }
                if (chip.u) {
                    chip.t.t(1, 1);
                }
                return handled;
            }
            return false;
        }
        return false;
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final void p(AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        Chip chip = this.chip;
        boolean e = chip.e();
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.a;
        accessibilityNodeInfo.setCheckable(e);
        accessibilityNodeInfoCompat.l(chip.isClickable());
        accessibilityNodeInfoCompat.k(chip.getAccessibilityClassName());
        accessibilityNodeInfoCompat.r(chip.getText());
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final void q(int i, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        CharSequence str;
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.a;
        if (i == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfoCompat.o(closeIconContentDescription);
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
                accessibilityNodeInfoCompat.o(context.getString(2132018467, str).trim());
            }
            // Each virtual node needs bounds; id 1 uses the rect from Chip.b.
            accessibilityNodeInfo.setBoundsInParent(Chip.b(chip));
            accessibilityNodeInfoCompat.b(AccessibilityNodeInfoCompat.AccessibilityActionCompat.g);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Ids other than 1 get an empty description and the Chip.y bounds.
        accessibilityNodeInfoCompat.o("");
        accessibilityNodeInfo.setBoundsInParent(Chip.y);
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final void r(int i, boolean z) {
        if (i == 1) {
            Chip chip = this.chip;
            // The boolean for id 1 is kept in o_2, and the drawable state is refreshed so the chip
            // redraws to match.
            chip.o_2 = z;
            chip.refreshDrawableState();
        }
    }

    /**
     * Hit test: 1 only when d() is true and the point lies in Chip.a's rect; every other point
     * maps to 0, the chip itself.
     */
    public final int u(float f, float f2) {
        Rect rect = Chip.y;
        Chip chip = this.chip;
        if (chip.d() && Chip.a(chip).contains(f, f2)) {
            return 1;
        }
        return 0;
    }
}
