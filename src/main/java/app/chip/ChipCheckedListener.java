/*
 * Forwards a checked-state change to one of three targets chosen by kind: 0 hands it to the
 * listener stored inside a Chip, 1 sets a SwitchItem's checked state, and any other value sets an
 * OptionView's selected state. The target passed in must match kind, or the cast throws
 * ClassCastException.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.quest.sponsored.SwitchItem;

import ui.OptionView;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ChipCheckedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                // If the Chip has no listener stored, or the field cannot be read, the change is
                // dropped.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chipListener((Chip) this.target);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    break;
                }
                break;
            case 1:
                ((SwitchItem) this.target).setChecked(z);
                break;
            default:
                ((OptionView) this.target).setIsSelected(Boolean.valueOf(z));
                break;
        }
    }

    /** The listener a Chip keeps in its private onCheckedChangeListener field (k in the build). */
    private static CompoundButton.OnCheckedChangeListener chipListener(Chip chip) {
        // Any reflection failure, such as a missing field, yields null rather than an exception.
        try {
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
