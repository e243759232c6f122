/*
 * Counts down from a given number of milliseconds, ticking once a second, and writes the remaining
 * time as hours, minutes and seconds into the use-sponsorship screen's timer text. onFinish does
 * nothing, so the text from the last tick stays on screen.
 */
package app.sponsorship;

import android.os.CountDownTimer;

import com.valnetec.cooking.databinding.SponsorshipBinding;

import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class SponsorshipCountdownTimer extends CountDownTimer {
    public final UseSponsorshipActivity activity;
    public final DecimalFormat formatter = new DecimalFormat("00");

    public SponsorshipCountdownTimer(long j, UseSponsorshipActivity useSponsorshipActivity) {
        super(j, 1000L);
        this.activity = useSponsorshipActivity;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long j) {
        // Example: 3,723,000 ms gives 1 hour, 2 minutes and 3 seconds, shown after a fixed prefix
        // as 01:02:03; hours above 99 print in full, since the format only pads to two digits.
        long hours = j / 3600000;
        long minutes = (j % 3600000) / 60000;
        long seconds = (j % 60000) / 1000;
        int i = UseSponsorshipActivity.INITIAL_VALUE;
        SponsorshipBinding binding = (SponsorshipBinding) this.activity.getBinding();
        NumberFormat numberFormat = this.formatter;
        StringBuilder text = new StringBuilder("\u231a\ufe0f").append(numberFormat.format(hours)).append(":").append(numberFormat.format(minutes)).append(":");
        text.append(numberFormat.format(seconds));
        binding.timerText.setText(text.toString());
    }
}
