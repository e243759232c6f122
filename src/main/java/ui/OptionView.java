/*
 * Builds one multi-choice row with a checkbox, text and an optional image, and keeps its own
 * selected flag. setIsSelected stores the flag and updates the checkbox, background and tint. When
 * a dispatcher is present, it then scans the owner's option group for any selected OptionView and
 * passes the result to UiJsonUtils.applyEnabledStyle with the dispatcher's payload view. The
 * constructor applies the initial FALSE state before it attaches the container click and checkbox
 * change listeners.
 */
package ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.bridge.UiJsonUtils;

import app.chip.ChipCheckedListener;

import app.ui.listeners.ClickDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.valbetro.ActionDispatcher;

import poll.ui.MultiChoiceLayout;

import com.bumptech.glide.request.RequestOptions;

import theme.ContactSource;

import util.DensityUtils;

public final class OptionView extends LinearLayout {
    /**
     * Boxed flag read by isSelected; it must not become null, because setIsSelected unboxes it.
     */
    public Boolean selected = Boolean.FALSE;
    public final LinearLayout container;
    public final CheckBox checkBox;
    public final ActionDispatcher callbacks;
    public final String optionId;
    public final TextView label;

    /**
     * The flag is stored first because the sibling scan below also reads this view's isSelected.
     */
    public void setIsSelected(Boolean selected) {
        this.selected = selected;
        int h2 = ContactSource.resolveColor(getContext(), 2131100817, ContactSource.optionTextColor);
        int h3 = ContactSource.resolveColor(getContext(), 2131100816, ContactSource.optionBackgroundColor);
        int h4 = ContactSource.resolveColor(getContext(), 2131100815, ContactSource.optionBorderColor);
        // Selected rows use the text color as fill and unselected rows the background color; only
        // the unselected branch sets the label color.
        if (selected) {
            this.checkBox.setChecked(true);
            this.container.setBackground(ContactSource.buildBackground(getContext(), 2131231843, h2, h4));
            // Both entries of the tint list hold the text color, so the checkbox tint is the same
            // whether it is checked or not.
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-16842912}, new int[]{16842912}}, new int[]{h2, h2});
            CompoundButtonCompat.setButtonTintList(this.checkBox, colorStateList);
        } else {
            this.checkBox.setChecked(false);
            this.label.setTextColor(h2);
            this.container.setBackground(ContactSource.buildBackground(getContext(), 2131231842, h3, h4));
            ColorStateList colorStateList2 = new ColorStateList(new int[][]{new int[]{-16842912}, new int[]{16842912}}, new int[]{h2, h2});
            CompoundButtonCompat.setButtonTintList(this.checkBox, colorStateList2);
        }
        // A null dispatcher skips the scan; otherwise its owner must be a MultiChoiceLayout and
        // its payload a TextView, or the casts throw.
        if (this.callbacks != null) {
            // Enable the follow-up control once any option in the list is selected
            LinearLayout group = (LinearLayout) ((MultiChoiceLayout) this.callbacks.owner).findViewById(2131363086);
            boolean anySelected = false;
            int i = 0;
            // Stops at the first selected OptionView and ignores other children: for children
            // header, A unselected, B selected, the loop ends at index 2 with true.
            while (true) {
                if (!(i < group.getChildCount())) {
                    break;
                }
                View childAt = group.getChildAt(i);
                if (childAt instanceof OptionView && ((OptionView) childAt).isSelected()) {
                    anySelected = true;
                    break;
                }
                i++;
            }
            // An empty group, or one with nothing selected, yields false.
            UiJsonUtils.applyEnabledStyle((TextView) this.callbacks.payload, Boolean.valueOf(anySelected));
        }
    }

    public OptionView(Context context, String optionId, String text, String imageUrl, int imageSize, ActionDispatcher actionDispatcher) {
        super(context);
        this.optionId = optionId;
        this.callbacks = actionDispatcher;
        View.inflate(getContext(), 2131558726, this);
        // An empty URL means a text-only row; a null URL throws here.
        boolean hasImage = !imageUrl.isEmpty();
        this.checkBox = (CheckBox) findViewById(2131362184);
        ImageView image = (ImageView) findViewById(2131363084);
        this.label = (TextView) findViewById(2131363085);
        this.container = (LinearLayout) findViewById(2131362712);
        this.label.setText(text);
        UiJsonUtils.applyTextStyle(this.label, text, ContactSource.resolveColor(getContext(), 2131100817, ContactSource.optionTextColor), "TEXT_TYPE_OPTION_TEXT");
        if (hasImage) {
            int size = (int) DensityUtils.dpToPx((float) imageSize);
            int radius = (int) DensityUtils.dpToPx(2.0f);
            RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions().override(size, size)).centerCrop();
            RoundedCorners corners = new RoundedCorners(radius);
            ((RequestBuilder) Glide.with(context).load(imageUrl).apply(options).transform(corners)).into(image);
            image.getLayoutParams().height = size;
            // 8 is View.GONE: image rows hide the checkbox, which setIsSelected still updates, and
            // text rows hide the image.
            this.checkBox.setVisibility(8);
        } else {
            image.setVisibility(8);
        }
        // Runs before the listeners below are attached, so the setChecked call here reaches no
        // change listener.
        setIsSelected(this.selected);
        this.container.setOnClickListener(new ClickDispatcher(this, 18));
        this.checkBox.setOnCheckedChangeListener(new ChipCheckedListener(this, 2));
    }

    public String getOptionId() {
        return this.optionId;
    }

    @Override
    public final boolean isSelected() {
        return this.selected.booleanValue();
    }
}
