// Stand-in for com.facebook.android:audience-network-sdk (Meta Audience Network; not served here):
// the banner view; there is no ad implementation to load, so it stays an empty layout.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    /** The parent API's way to the view's own configuration handling. */
    public static void access$001(AdView view, Configuration configuration) {
        view.onConfigurationChanged(configuration);
    }
}
