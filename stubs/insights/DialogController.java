// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): a flow presentation (dialog or
// activity) that ModeDispatcher.display shows.
package insights;

public interface DialogController {
    boolean isShowing();

    void show();

    void dismiss();

    /** A button of the flow was tapped (its action), optionally dismissing the flow. */
    default void onAction(String action, boolean isPrimary, boolean shouldDismiss) {
    }
}
