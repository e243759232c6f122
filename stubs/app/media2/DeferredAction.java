// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the completion callback of its
// deferred font/media steps.
package app.media2;

public interface DeferredAction {
    void onComplete();
}
