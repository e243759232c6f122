// Stand-in for an internal class of the InMobi SDK (not served here) under this build's name: the item
// the SDK's m1_2.a is given.
package com.inmobi.media;

public final class ib_2 {
    private ib_2() {}
}
