// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the manager of the flow on screen,
// reloaded when the activity changes.
package app.flow2;

public final class ChallengeDetailLoader {
    public boolean ready;
    public String widgetId;

    public boolean isReady() {
        return ready;
    }

    public void load(String widgetId, boolean force, boolean animate) {
        this.widgetId = widgetId;
    }
}
