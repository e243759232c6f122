/*
 * Listens to the sponsored quest's player. When playback reaches state 3 (Player.STATE_READY)
 * while the activity is resumed, it posts a SponsoredViewUpdater on the video panel. The updater
 * runs once the rest of the video has played. pendingUpdater keeps the last posted updater, so
 * each new ready event cancels the earlier one before posting again.
 */
package app.quest.sponsored;

import com.valnetec.cooking.databinding.QuestSponsoredBinding;

import androidx.lifecycle.Lifecycle;
import androidx.media3.common.Player;

import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity;

import logging.DebugLogger;

public final class SponsoredPlayerListener implements Player.Listener {
    public final QuestSponsoredActivity activity;
    /**
     * Holds the most recently posted updater. It is used only to remove that updater from the
     * video panel's queue.
     */
    private SponsoredViewUpdater pendingUpdater;

    public SponsoredPlayerListener(QuestSponsoredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        Object[] objArr = new Object[0];
        DebugLogger.debug(objArr);
        if (playbackState == 3) {
            QuestSponsoredActivity activity = this.activity;
            // RESUMED is the highest lifecycle state, so this passes only while the activity is
            // resumed.
            if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                int defaultState = QuestSponsoredActivity.DEFAULT_STATE;
                QuestSponsoredBinding binding = (QuestSponsoredBinding) activity.getBinding();
                // Removing the earlier updater keeps at most one pending on the panel when the
                // player becomes ready more than once.
                if (pendingUpdater != null) {
                    binding.videoPanel.removeCallbacks(pendingUpdater);
                }
                SponsoredViewUpdater sponsoredViewUpdater = new SponsoredViewUpdater(activity, 1);
                pendingUpdater = sponsoredViewUpdater;
                Player player = activity.getPlayer();
                // The delay is the remaining time, for example a duration of 30000 at position
                // 12000 gives 18000 ms. Math.max turns a negative difference into 0.
                long duration = player != null ? Math.max(0L, player.getDuration() - player.getCurrentPosition()) : 0L;
                // The updater runs after the rest of the video's duration, counted from now. With
                // no player the delay is 0.
                binding.videoPanel.postDelayed(sponsoredViewUpdater, duration);
            }
        }
    }
}
