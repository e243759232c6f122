/*
 * Locks the SlidrInterface returned by the screen's getConfettiView whenever the view is scrolled
 * away from the top, and unlocks it when scrollY returns to 0.
 */
package app.sponsorship;

import android.view.View;

import com.r0adkll.slidr.model.SlidrInterface;

import com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity;

public final class SponsorshipScrollListener implements View.OnScrollChangeListener {
    public final RewardSponsorshipActivity activity;

    public SponsorshipScrollListener(RewardSponsorshipActivity rewardSponsorshipActivity) {
        this.activity = rewardSponsorshipActivity;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY == 0) {
            // Both branches skip the call when getConfettiView returns null.
            SlidrInterface tooltip = this.activity.getConfettiView();
            if (tooltip != null) {
                tooltip.unlock();
            }
        } else {
            SlidrInterface tooltip2 = this.activity.getConfettiView();
            if (tooltip2 != null) {
                tooltip2.lock();
            }
        }
    }
}
