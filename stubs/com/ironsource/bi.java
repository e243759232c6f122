// Stand-in for an internal class of the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk;
// not served here) under this build's name: an ad request handed to the SDK's loaders. Only the SDK
// creates one.
package com.ironsource;

public final class bi {
    private bi() {}
}
