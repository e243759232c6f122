/*
 * Tracks the app's foreground activity and runs shared hooks around activity lifecycle events, as
 * registered Application.ActivityLifecycleCallbacks. On each tracked resume it records the
 * activity, updates the current screen in SdkState, installs a back-press hook and runs the weakly
 * held resume callbacks. Each tracked pause reloads the in-app flow state in FlowDialogs, marks
 * scroll tracking dirty and runs the pause callbacks. Start and stop events keep a count of
 * started activities; when the count falls to zero a runnable is posted with a 200 ms delay, and a
 * new start in that window cancels it. SdkState.getCurrentActivity and getFragments read
 * currentActivity from here.
 */
package app.flow2;

import contacts.ContactObserver;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import app.valbetro.DispatchRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import so.plotline.insights.Activities.PlotlinePushActivity;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks{
    /**
     * Last resumed activity other than the push activity; pause and destroy do not clear it, so it
     * can point at an activity no longer on screen.
     */
    public Activity currentActivity;
    /**
     * Both lists hold WeakReference<Runnable> entries, so a registrant must keep its own strong
     * reference, or the runnable can be collected and skipped without notice.
     */
    public final ArrayList resumeCallbacks = new ArrayList<>();
    public final ArrayList pauseCallbacks  = new ArrayList<>();
    /**
     * Counts activities between onActivityStarted and onActivityStopped, the push activity
     * included, since neither method filters it out.
     */
    public int startedCount = 0;
    public boolean firstStart = true;
    /**
     * Set when the started count reaches zero; the next start cancels it if it has not run yet and
     * clears the field.
     */
    public DispatchRunnable stopRunnable = null;
    private final Handler stopHandler = new Handler(Looper.getMainLooper());
    private BackPressCallback backPressCallback = null;

    /**
     * Reloads only when FlowDialogs has a state that reports ready, using the current flow's id as
     * the widget id, or an empty id when there is no flow data or id.
     */
    public static void refreshInAppState() {
        if (FlowDialogs.getInstance().state == null || !FlowDialogs.getInstance().state.isReady()) return;

        String widgetId = "";
        if (FlowDialogs.getInstance().flowData != null
                && FlowDialogs.getInstance().flowData.id != null) {
            widgetId = FlowDialogs.getInstance().flowData.id;
        }

        FlowDialogs.getInstance().state.load(widgetId, true, false);
    }

    public final void attachActivity(Activity activity) {
        currentActivity = activity;

        // With a NATIVE source the name comes from the activity class relative to the package,
        // e.g. ui.MainActivity, which setCurrentScreen turns into "a:ui.MainActivity"; otherwise a
        // stored name is reapplied so that a new scroll tracker is bound to this activity.
        if (SdkState.getInstance().screenSource.equals("NATIVE")) {
            SdkState.setCurrentScreen(activity.getLocalClassName());
        } else if (!SdkState.getInstance().currentScreen.isEmpty()) {
            SdkState.setCurrentScreen(SdkState.getInstance().currentScreen);
        }

        FlowDialogs.attachFocusWatcher(activity);

        activity.getLocalClassName();

        ContactObserver.refresh();

        if (activity instanceof FragmentActivity) {
            // Back presses refresh the in-app state before the activity handles them
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            OnBackPressedDispatcher dispatcher = fragmentActivity.getOnBackPressedDispatcher();
            // Only one back-press hook is kept: the one added for the previous activity is removed
            // before a new one is registered on this activity's dispatcher.
            if (backPressCallback != null) backPressCallback.remove();
            backPressCallback = new BackPressCallback(fragmentActivity);
            dispatcher.addCallback(backPressCallback);
        }
    }

    /* ----------------------------------------------------------------
       Application.ActivityLifecycleCallbacks implementation
       ---------------------------------------------------------------- */

    @Override
    public void onActivityResumed(Activity activity) {
        // skip tracking the SDK's own notification activity
        if (activity instanceof PlotlinePushActivity) return;

        attachActivity(activity);

        try {
            // The try wraps the whole loop, so an exception from one callback also skips every
            // callback after it.
            for (WeakReference weakRef : (ArrayList<WeakReference>) resumeCallbacks) {
                Runnable cb = (Runnable) weakRef.get();
                if (cb != null) cb.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // skip tracking the SDK's own notification activity
        if (activity instanceof PlotlinePushActivity) return;

        refreshInAppState();

        // mark scroll tracking state dirty
        if (SdkState.getInstance().scrollListener != null) {
            SdkState.getInstance().scrollListener.dirty = true;
        }

        try {
            // As with the resume callbacks, one runnable that throws stops the rest.
            for (WeakReference weakRef : (ArrayList<WeakReference>) pauseCallbacks) {
                Runnable cb = (Runnable) weakRef.get();
                if (cb != null) cb.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onActivityCreated (Activity activity, Bundle bundle) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            startedCount--;
            // Example: when switching from A to B, B starts before A stops, so the count goes 1,
            // 2, 1 and never reaches zero; leaving the app takes it from 1 to 0 and posts the
            // runnable.
            if (startedCount == 0) {
                stopRunnable = new DispatchRunnable(this, 1);
                stopHandler.postDelayed(stopRunnable, 200);
            }
        } catch (Exception ignored) { }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            startedCount++;
            if (firstStart) {
                firstStart = false;
            }
            // A stop followed by a start within 200 ms, such as an activity being recreated,
            // removes the pending runnable before it can run.
            if (stopRunnable != null) {
                stopHandler.removeCallbacks(stopRunnable);
                stopRunnable = null;
            }
        } catch (Exception ignored) { }
    }
}
