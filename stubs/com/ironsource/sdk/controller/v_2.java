// Stand-in for an internal controller class of the ironSource/LevelPlay SDK
// (com.ironsource.sdk:mediationsdk; not served here) under this build's name. Its static k(controller,
// value) is what the app's merged callback (kind 15) returns. Only the SDK creates a controller, and no
// ad SDK runs here, so the callback is never reached with one.
package com.ironsource.sdk.controller;

import com.ironsource.sd;

public final class v_2 {
    private v_2() {}

    public static Object k(v_2 controller, sd value) {
        return null;
    }
}
