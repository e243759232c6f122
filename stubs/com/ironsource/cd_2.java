// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): an internal class under this build's name: the instance info of an ad network. Only the SDK creates one.
package com.ironsource;

public final class cd_2 {
    private cd_2() {}
}
