// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.ironsource;

public final class e4_2 {
    private e4_2() {}

    public static void b(e4_2 self, com.ironsource.mediationsdk.impressionData.ImpressionDataListener listener, com.ironsource.mediationsdk.impressionData.ImpressionData data) {
    }
}
