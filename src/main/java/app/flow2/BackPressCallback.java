/*
 * Back-press hook that reloads the in-app flow state, then disables itself before forwarding the
 * press to the activity so that the dispatcher's next handler takes it instead of this one; a
 * DispatchRunnable for this callback follows 200 ms later.
 */
package app.flow2;

import android.os.Handler;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import app.valbetro.DispatchRunnable;

public final class BackPressCallback extends OnBackPressedCallback {

    public final FragmentActivity activity;

    public BackPressCallback(FragmentActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        ActivityLifecycleTracker.refreshInAppState();
        setEnabled(false);

        activity.onBackPressed();

        new Handler().postDelayed(new DispatchRunnable(this, 2), 200);
    }
}
