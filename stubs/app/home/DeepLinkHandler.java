// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the app's deep-link handler it calls.
package app.home;

public interface DeepLinkHandler {
}
