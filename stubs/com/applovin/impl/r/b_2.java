// Stand-in for an internal piece of the AppLovin SDK (not served here) under this build's name (r.b_2): an activity callback the app's
// R8-merged MultiCallback implements.
package com.applovin.impl.r;

import android.app.Activity;

public interface b_2 {
    void a(Activity activity);
}
