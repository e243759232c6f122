// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a snapshot event listener.
package app.events;

public interface EventSink {
}
