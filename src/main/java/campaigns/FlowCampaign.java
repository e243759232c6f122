/*
 * Campaign for a flow, parsed from JSON after the base constructor; it tags itself FLOW, takes its
 * id from flowId and adds flow type, element, fragment and journey fields.
 */
package campaigns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FlowCampaign extends Campaign {
    public Boolean shouldSendOnlyTrue;
    public JSONArray marginFilter;
    public String flowType;
    public String clientElementId;
    public String clientFragmentId;
    public String journeyId;

    public FlowCampaign(JSONObject jSONObject) {
        super(jSONObject);
        this.clientFragmentId = "";
        this.shouldSendOnlyTrue = Boolean.FALSE;
        try {
            this.campaignType = "FLOW";
            // triggerEvents and userFilters are required here and are re-read over what the base
            // parsed; if triggerEvents is missing, the exception comes before campaignId is set,
            // so the id stays blank and every later field keeps its initial value.
            this.triggerEvents = com.bumptech.glide.c_2.l(jSONObject.getJSONArray("triggerEvents"));
            this.campaignId = jSONObject.getString("flowId");
            this.flowType = jSONObject.getString("flowType");
            this.clientElementId = jSONObject.getString("clientElementId");
            // The literal text "null" is turned into an empty string, so it is never kept as an
            // element id.
            if (this.clientElementId.equals("null")) {
                this.clientElementId = "";
            }
            if (jSONObject.has("clientFragmentId")) {
                this.clientFragmentId = jSONObject.getString("clientFragmentId");
            }
            if (jSONObject.has("journeyId")) {
                this.journeyId = jSONObject.getString("journeyId");
            }
            if (jSONObject.has("shouldSendOnlyTrue")) {
                this.shouldSendOnlyTrue = Boolean.valueOf(jSONObject.getBoolean("shouldSendOnlyTrue"));
            }
            this.userFilters = UserFilter.parseList(jSONObject.getJSONArray("userFilters"));
            if (jSONObject.has("marginFilter")) {
                this.marginFilter = jSONObject.getJSONArray("marginFilter");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
