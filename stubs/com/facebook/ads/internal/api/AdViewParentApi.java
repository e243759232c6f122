// Stand-in for com.facebook.android:audience-network-sdk (Meta Audience Network; not served here):
// the banner view's parent calls that the dynamically loaded ad implementation makes back.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
