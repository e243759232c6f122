// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the listener of a PlotlineWidget.
package listeners;

public interface PlotlineWidgetListener {
}
