// Not Glide API: the Plotline SDK's JSON helpers, which the build's optimiser placed in this package
// under the name c_2.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public final class c_2 {
    private c_2() {}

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

    /** The push message's data map as a JSON object. */
    public static JSONObject g(Map<String, String> data) {
        return new JSONObject(data);
    }
}
