// Stand-in for an internal class of the InMobi SDK under this build's name: the click data handed to
// o8_2's click handler. Only the SDK creates it.
package com.inmobi.media;

public final class c8_2 {
    private c8_2() {}
}
