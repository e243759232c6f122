/*
 * Runs once after the widget's placeholder view has been laid out. It unregisters itself, then
 * adds the placeholder's margins to its measured width and height, converts both totals to dp and
 * writes a debug log. Both switch branches run the same steps, so the mode value does not change
 * the outcome.
 */
package app.flow2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import util.DensityUtils;
import contacts.ContactObserver;

import so.plotline.insights.PlotlineWidget;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Chooses the switch branch, but 0 and every other value lead to identical work.
     */
    public final int mode;
    public final PlotlineWidget widget;

    public GlobalLayoutListener(PlotlineWidget widget, int mode) {
        this.mode = mode;
        this.widget = widget;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0: {
                PlotlineWidget widget = this.widget;
                // Removing the listener first makes the measurement happen once per registration;
                // without it every later layout pass of the tree would repeat it.
                widget.placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The placeholder's layout params must be MarginLayoutParams, or this cast throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) widget.placeholderView.getLayoutParams();
                // Outer width in pixels, e.g. 300 px wide with 16 px left and 16 px right margins
                // gives 332.
                int totalWidth =
                        widget.placeholderView.getWidth()
                                + layoutParams.leftMargin
                                + layoutParams.rightMargin;
                // Outer height in pixels, built the same way from the top and bottom margins.
                int totalHeight =
                        widget.placeholderView.getHeight()
                                + layoutParams.topMargin
                                + layoutParams.bottomMargin;
                DensityUtils.toDp(totalWidth);
                DensityUtils.toDp(totalHeight);
                ContactObserver.debugLog();
                return;
            }
            default: {
                PlotlineWidget widget = this.widget;
                // Same one-shot removal as in case 0, so the default branch also runs only once
                // per registration.
                widget.placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) widget.placeholderView.getLayoutParams();
                int totalWidth =
                        widget.placeholderView.getWidth()
                                + layoutParams.leftMargin
                                + layoutParams.rightMargin;
                int totalHeight =
                        widget.placeholderView.getHeight()
                                + layoutParams.topMargin
                                + layoutParams.bottomMargin;
                DensityUtils.toDp(totalWidth);
                DensityUtils.toDp(totalHeight);
                ContactObserver.debugLog();
                return;
            }
        }
    }
}
