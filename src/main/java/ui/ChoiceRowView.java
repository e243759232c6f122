/*
 * Builds one tappable option row. It inflates a layout and shows the option text; when imageUrl is
 * non-empty it loads that image with Glide and hides the title view. setState restyles the row:
 * exactly SELECTED tints two layers of a layer drawable, while any other value recolors the
 * subtitle and outlines the title with a 1 dp stroke. Each branch sets its own container
 * background. The constructor applies UNSELECTED, then routes container clicks to an
 * ActionClickListener with the callback and option id.
 */
package ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.bridge.UiJsonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.listeners.ActionClickListener;

import com.bumptech.glide.request.RequestOptions;

import selection.OptionCallback;

import theme.ContactSource;

import util.DensityUtils;

public final class ChoiceRowView extends LinearLayout {
    public final LinearLayout container;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * state must be non-null because equals is called on it; any other string, including a
     * lowercase selected, takes the unselected branch.
     */
    public void setState(String state) {
        // The three colors serve as text, fill and border; the selected branch passes the text
        // color where the unselected one passes the fill.
        int h = ContactSource.resolveColor(getContext(), 2131100817, ContactSource.optionTextColor);
        int h2 = ContactSource.resolveColor(getContext(), 2131100816, ContactSource.optionBackgroundColor);
        int h3 = ContactSource.resolveColor(getContext(), 2131100815, ContactSource.optionBorderColor);
        if (state.equals("SELECTED")) {
            // The resource must be a layer drawable for this cast, and its border layer a
            // GradientDrawable for the stroke call.
            LayerDrawable layerDrawable = (LayerDrawable) AppCompatResources.getDrawable(getContext(), 2131231834);
            Drawable thumbLayer = layerDrawable.findDrawableByLayerId(2131362649);
            Drawable borderLayer = layerDrawable.findDrawableByLayerId(2131363092);
            // Both layers must be found before either is recolored; if one is missing the drawable
            // keeps its own colors.
            if (thumbLayer != null) {
                if (borderLayer != null) {
                    thumbLayer.setColorFilter(h, PorterDuff.Mode.SRC_IN);
                    ((GradientDrawable) borderLayer).setStroke(2, h);
                }
            }
            this.titleView.setBackground(layerDrawable);
            this.container.setBackground(ContactSource.buildBackground(getContext(), 2131231843, h, h3));
        } else {
            // Only this branch sets the subtitle color, so a later switch to SELECTED leaves it as
            // is.
            this.subtitleView.setTextColor(h);
            // Unit 1 is dip, so this is 1 dp in pixels, truncated: at density 2.75 it gives 2.75,
            // then 2 px.
            int strokeWidth = (int) TypedValue.applyDimension(1, 1.0f, getContext().getResources().getDisplayMetrics());
            Drawable drawable = AppCompatResources.getDrawable(getContext(), 2131231833);
            GradientDrawable gradientDrawable;
            // A missing drawable falls back to a bare GradientDrawable with no stroke, so the
            // title still gets a background.
            if (drawable != null) {
                gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setStroke(strokeWidth, h);
            } else {
                gradientDrawable = new GradientDrawable();
            }
            this.titleView.setBackground(gradientDrawable);
            this.container.setBackground(ContactSource.buildBackground(getContext(), 2131231842, h2, h3));
        }
    }

    public ChoiceRowView(Context context, String optionId, String text, String imageUrl, int imageSize, OptionCallback overrides) {
        super(context);
        View.inflate(getContext(), 2131558734, this);
        boolean hasImage = false;
        // An empty URL means a text-only row; a null URL would throw here.
        if (!imageUrl.isEmpty()) {
            hasImage = true;
        }
        this.titleView = (TextView) findViewById(2131362184);
        ImageView image = (ImageView) findViewById(2131363084);
        this.subtitleView = (TextView) findViewById(2131363085);
        this.container = (LinearLayout) findViewById(2131362712);
        this.subtitleView.setText(text);
        UiJsonUtils.applyTextStyle(this.subtitleView, text, ContactSource.resolveColor(getContext(), 2131100817, ContactSource.optionTextColor), "TEXT_TYPE_OPTION_TEXT");
        if (hasImage) {
            // The same pixel size drives the Glide override and the image height, so the bitmap
            // and the view match in height.
            int size = (int) DensityUtils.dpToPx((float) imageSize);
            int p = (int) DensityUtils.dpToPx(2.0f);
            RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions().override(size, size)).centerCrop();
            RoundedCorners corners = new RoundedCorners(p);
            ((RequestBuilder) Glide.with(context).load(imageUrl).apply(options).transform(corners)).into(image);
            image.getLayoutParams().height = size;
            // 8 is View.GONE: image rows hide the title view, text rows hide the image.
            this.titleView.setVisibility(8);
        } else {
            image.setVisibility(8);
        }
        // The row starts styled as unselected before the click listener exists.
        setState("UNSELECTED");
        this.container.setOnClickListener(new ActionClickListener(7, this, overrides, optionId));
    }
}
