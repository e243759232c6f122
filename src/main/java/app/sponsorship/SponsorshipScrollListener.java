package app.sponsorship;

import android.view.View;

import app.bridge.DispatchHandler;
import com.r0adkll.slidr.model.SlidrInterface;

import com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity;

public final class SponsorshipScrollListener implements View.OnScrollChangeListener {
    public final RewardSponsorshipActivity activity;

    public SponsorshipScrollListener(RewardSponsorshipActivity rewardSponsorshipActivity) {
        this.activity = rewardSponsorshipActivity;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the exact top position resumes recording; any other offset pauses it, so every
        // scroll event reapplies one of the two states. A null tooltip is skipped.
        if (scrollY == 0) {
            SlidrInterface tooltip = this.activity.tooltip;
            if (tooltip != null) {
                ((DispatchHandler) tooltip).resumeRecording();
            }
        } else {
            SlidrInterface tooltip2 = this.activity.tooltip;
            if (tooltip2 != null) {
                ((DispatchHandler) tooltip2).pauseRecording();
            }
        }
    }
}
