// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the style of the current flow.
package app.insights.db;

public final class ThemeConfig {
}
