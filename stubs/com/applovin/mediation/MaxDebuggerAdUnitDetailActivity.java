// Stand-in for an internal piece of the AppLovin SDK (not served here) (com.applovin.mediation.MaxDebuggerAdUnitDetailActivity):
// the mediation debugger's ad unit screen. Never started here.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
