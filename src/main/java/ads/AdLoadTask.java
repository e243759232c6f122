/*
 * Runnable that, when run, passes its stored request to the static b method of one of three loader
 * classes, chosen by an integer type.
 */
package ads;

import com.ironsource.bi;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoadTask implements Runnable {

    public final bi adRequest;
    public final int adType;

    public AdLoadTask(bi adRequest, int adType) {
        this.adType = adType;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        // Type 0 selects the banner loader and 1 the interstitial loader; any other value,
        // negatives included, goes to the rewarded loader.
        switch (adType) {
            case 0:
                BannerAdLoader.b(adRequest);
                break;
            case 1:
                InterstitialAdLoader.b(adRequest);
                break;
            default:
                RewardedAdLoader.b(adRequest);
                break;
        }
    }
}
