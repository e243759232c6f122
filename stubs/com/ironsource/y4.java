// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.ironsource;

public final class y4 {
    private y4() {}

    public static void J(y4 self, android.view.View view, android.widget.FrameLayout.LayoutParams layoutParams) {
    }
}
