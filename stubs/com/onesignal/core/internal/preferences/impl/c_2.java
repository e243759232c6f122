// Stand-in for com.onesignal.core.internal.preferences.impl.PreferencesService of com.onesignal:core
// (OneSignal push SDK; not served here), under this build's name (c_2): values kept in one
// SharedPreferences file per store name.
package com.onesignal.core.internal.preferences.impl;

import android.content.Context;
import android.content.SharedPreferences;

public class c_2 implements preferences.PreferenceStore {
    private final Context context;

    public c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences store(String store) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE);
    }

    public Long getLong(String store, String key, Long defValue) {
        SharedPreferences prefs = store(store);
        return prefs.contains(key) ? Long.valueOf(prefs.getLong(key, 0L)) : defValue;
    }

    public void saveLong(String store, String key, Long value) {
        SharedPreferences.Editor editor = store(store).edit();
        if (value == null) editor.remove(key); else editor.putLong(key, value);
        editor.apply();
    }
}
