// Stand-in for an internal class of the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk;
// not served here) under this build's name: a value the SDK's controller (sdk.controller.v_2) is
// handed through the app's merged callback. Only the SDK creates one.
package com.ironsource;

public final class sd {
    private sd() {}
}
