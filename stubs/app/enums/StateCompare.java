// Stand-in for a Firestore local-store internal (not served here) that the app's R8-merged MultiCallback names: the comparison of a document type's ordinal.
package app.enums;

public final class StateCompare {
    public static boolean equal(int state, int expected) {
        return state == expected;
    }
}
