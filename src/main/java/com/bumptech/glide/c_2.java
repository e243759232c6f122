// Not Glide API: the Plotline SDK's JSON helpers, which the build's optimiser placed in this package
// under the name c_2.
package com.bumptech.glide;

import android.app.Activity;
import android.view.View;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public final class c_2 {
    private c_2() {}

    /** A React Native view's element name: its testID tag, or null when it has none. */
    public static String k(View view) {
        int id = view.getResources().getIdentifier("react_test_id", "id", view.getContext().getPackageName());
        Object tag = id == 0 ? null : view.getTag(id);
        return tag instanceof String ? (String) tag : null;
    }

    /** The array's items as strings, in order. */
    public static ArrayList<String> l(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.optString(i));
        return list;
    }

    /** The array's distinct items as strings. */
    public static Set<String> m(JSONArray array) {
        return new HashSet<>(l(array));
    }

    /** A copy of the event properties, or null. */
    public static JSONObject h(JSONObject properties) {
        if (properties == null) return null;
        try {
            return new JSONObject(properties.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /** The view under root tagged (or with the id named) tag, or null. */
    public static View d(Activity activity, View root, String tag) {
        if (root == null || tag == null) return null;
        View view = root.findViewWithTag(tag);
        if (view == null) {
            int id = activity.getResources().getIdentifier(tag, "id", activity.getPackageName());
            if (id != 0) view = root.findViewById(id);
        }
        return view;
    }

    /** The class named [name] from [loader], or null when it cannot be loaded. */
    public static Class<?> z(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** The push message's data map as a JSON object. */
    public static JSONObject g(Map<String, String> data) {
        return new JSONObject(data);
    }
}
