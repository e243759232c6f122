// Stand-in for com.onesignal:core (OneSignal push SDK; not served here): the SDK's service registry.
package com.onesignal.common.services;

public interface IServiceProvider {
    /** The registered service of that type; fails when none is registered. */
    <T> T getService(Class<T> type);
}
