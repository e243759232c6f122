/*
 * Holds one PlotlineWidget reference in a final field and nothing else.
 */
package app.flow2;

import so.plotline.insights.PlotlineWidget;

public final class WidgetHolder {
    public final PlotlineWidget widget;

    public WidgetHolder(PlotlineWidget widget) {
        this.widget = widget;
    }
}
