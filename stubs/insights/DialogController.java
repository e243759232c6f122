// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): a flow presentation (dialog or
// activity) that ModeDispatcher.display shows.
package insights;

public interface DialogController {
    boolean isShowing();

    void show();

    void dismiss();
}
