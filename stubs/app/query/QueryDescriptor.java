// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: a query.
package app.query;

public final class QueryDescriptor {
}
