// Stand-in for the LevelPlay SDK (com.unity3d.ironsourceads; not served here): the rewarded ad loader.
// b(request) is the load step the SDK runs on its own thread; no ad network can be reached and no
// request (com.ironsource.bi) is ever created here, so there is nothing to load.
package com.unity3d.ironsourceads.rewarded;

import com.ironsource.bi;

public final class RewardedAdLoader {
    private RewardedAdLoader() {}

    public static void b(bi request) {
    }
}
