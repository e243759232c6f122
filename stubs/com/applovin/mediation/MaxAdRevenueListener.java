// Stand-in for com.applovin:applovin-sdk (AppLovin MAX; not served here).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
