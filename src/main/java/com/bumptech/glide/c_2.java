// Not Glide API: the Plotline SDK's JSON helpers, which the build's optimiser placed in this package
// under the name c_2.
package com.bumptech.glide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONArray;

public final class c_2 {
    private c_2() {}

    /** A React Native view's element name: its testID tag, or null when it has none. */
    public static String k(View view) {
        int id = view.getResources().getIdentifier("react_test_id", "id", view.getContext().getPackageName());
        Object tag = id == 0 ? null : view.getTag(id);
        return tag instanceof String ? (String) tag : null;
    }

    /**
     * The first view under [root] (root included) whose element name is [name]: its String tag,
     * else its resource entry name, else "CD_" and its content description; null when none is.
     */
    public static View d(Activity activity, View root, String name) {
        if (root == null || name == null) return null;
        String own = null;
        if (root.getTag() instanceof String) {
            own = (String) root.getTag();
        } else if (root.getId() != View.NO_ID) {
            try {
                own = activity.getResources().getResourceEntryName(root.getId());
            } catch (Exception ignored) {
            }
        }
        if (own == null && root.getContentDescription() != null) own = "CD_" + root.getContentDescription();
        if (name.equals(own)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = d(activity, group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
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
}
