// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the matcher of an event-property rule
// against an event's properties; the stand-in matches nothing.
package app.rules;

import org.json.JSONObject;

public final class PropertyMatcher {
    public static boolean matches(JSONObject rule, JSONObject properties) {
        return false;
    }
}
