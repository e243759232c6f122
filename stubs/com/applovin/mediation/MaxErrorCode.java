// Stand-in for com.applovin:applovin-sdk (AppLovin MAX; not served here): the SDK's error codes used by these stand-ins, and the plain error value they report.
package com.applovin.mediation;

public final class MaxErrorCode {
    public static final int NO_FILL = 204;

    private MaxErrorCode() {}

    /** The error an ad load reports when no ad network can be reached. */
    public static MaxError noFill() {
        return new MaxError() {
            @Override
            public int getCode() { return NO_FILL; }

            @Override
            public String getMessage() { return "No fill: ad network not available"; }
        };
    }
}
