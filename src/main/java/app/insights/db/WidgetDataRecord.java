/*
 * Row of widget_data: element id key, data text, update time.
 */
package app.insights.db;

public final class WidgetDataRecord {
    public String clientElementId;
    public String widgetData;
    public Long lastUpdated;
}
