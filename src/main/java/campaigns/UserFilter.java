/*
 * Describes one targeting rule read from JSON, with every field optional; parseList turns a JSON
 * array into a list of these, and a second constructor builds a filter of type Evaluated holding
 * only a value.
 */
package campaigns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserFilter {
    public String relation;
    public String key;
    public String type;
    public String operator;
    public String aggregate;
    public Long timeRange;
    public String refEvent;
    public String value;

    public UserFilter(JSONObject jSONObject) {
        try {
            if (jSONObject.has("type")) {
                this.type = jSONObject.getString("type");
            }
            if (jSONObject.has("key")) {
                this.key = jSONObject.getString("key");
            }
            if (jSONObject.has("aggregate")) {
                this.aggregate = jSONObject.getString("aggregate");
            }
            if (jSONObject.has("relation")) {
                this.relation = jSONObject.getString("relation");
            }
            if (jSONObject.has("value")) {
                this.value = jSONObject.getString("value");
            }
            if (jSONObject.has("operator")) {
                this.operator = jSONObject.getString("operator");
            }
            // The text check keeps a "null" value from reaching getLong; a non-numeric value
            // instead makes getLong throw, and the catch then leaves refEvent unset as well.
            if (jSONObject.has("timerange") && !jSONObject.getString("timerange").equals("null")) {
                this.timeRange = Long.valueOf(jSONObject.getLong("timerange"));
            }
            if (jSONObject.has("refevent") && !jSONObject.getString("refevent").equals("null") && !jSONObject.getString("refevent").isEmpty()) {
                this.refEvent = jSONObject.getString("refevent");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only type and value carry data; timeRange and refEvent are not assigned and stay null.
     */
    public UserFilter(String str) {
        this.type = "Evaluated";
        this.key = null;
        this.aggregate = null;
        this.relation = null;
        this.value = str;
        this.operator = null;
    }

    public static ArrayList parseList(JSONArray jSONArray) {
        ArrayList arrayList = new ArrayList();
        // Entries that are not JSON objects make getJSONObject throw and are skipped, so the list
        // can be shorter than the array; an empty array gives an empty list.
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                arrayList.add(new UserFilter(jSONArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }
}
