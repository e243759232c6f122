// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk; not served here): told how a postback ends.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
