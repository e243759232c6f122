/*
 * Base for campaign types built from a JSON object: the constructor fills the shared targeting
 * fields, and subclasses run it first and then set campaignId and campaignType from their own
 * keys.
 */
package campaigns;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Campaign {
    public ArrayList triggerEvents = new ArrayList();
    /**
     * Unlike the other collections, this has no default and stays null when the JSON lacks
     * userFilters.
     */
    public ArrayList userFilters;
    public ArrayList userAttributes = new ArrayList();
    public JSONObject eventAttributes = new JSONObject();
    public String campaignId = "";
    public String campaignType = "";
    public Boolean ignoreFrequencyCap = Boolean.FALSE;

    public Campaign(JSONObject jSONObject) {
        // Each shared key is optional; a JSONException stops parsing, so fields after the failing
        // key keep their defaults and the object is still built.
        try {
            if (jSONObject.has("triggerEvents")) {
                this.triggerEvents = com.bumptech.glide.c_2.l(jSONObject.getJSONArray("triggerEvents"));
            }
            if (jSONObject.has("userFilters")) {
                this.userFilters = UserFilter.parseList(jSONObject.getJSONArray("userFilters"));
            }
            if (jSONObject.has("userAttributes")) {
                this.userAttributes = com.bumptech.glide.c_2.l(jSONObject.getJSONArray("userAttributes"));
            }
            if (jSONObject.has("eventAttributes")) {
                this.eventAttributes = jSONObject.getJSONObject("eventAttributes");
            }
            this.ignoreFrequencyCap = Boolean.valueOf(jSONObject.optBoolean("shouldIgnoreFreqCap", false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
