// Stand-in for com.applovin:applovin-sdk (AppLovin MAX; not served here): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
