// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): an internal class under this build's name: an ads factory. Only the SDK creates one.
package com.ironsource;

public final class uf {
    private uf() {}
}
