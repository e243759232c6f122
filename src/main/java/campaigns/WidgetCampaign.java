/*
 * Campaign for a widget, parsed from JSON after the base constructor; widgetType decides whether a
 * FlowData step or an InteractionTracker built from content is also parsed.
 */
package campaigns;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.InteractionTracker;

public final class WidgetCampaign extends Campaign {
    public Long ttlMillis;
    public String clientElementId;
    public FlowData widgetStep;
    public InteractionTracker content;
    public String widgetType;
    public Boolean inTargetGroup;

    public WidgetCampaign(JSONObject jSONObject) {
        super(jSONObject);
        // A default tracker with an empty event list, fresh state and started false is installed
        // first, so content is still set when the JSON gives no stories content.
        InteractionTracker tracker = new InteractionTracker(9);
        tracker.events = new ArrayList();
        tracker.state = new InteractionState();
        // 0 = DEFAULT, 1 = STORIES, -1 = any other widget type
        int widgetKind = 0;
        tracker.started = false;
        this.content = tracker;
        this.widgetType = "DEFAULT";
        // 86400000 is 24 hours in milliseconds; a ttl key replaces it with the raw number from
        // JSON, unconverted.
        this.ttlMillis = 86400000L;
        this.inTargetGroup = Boolean.TRUE;
        try {
            this.campaignType = "WIDGET";
            if (jSONObject.has("widgetId")) {
                this.campaignId = jSONObject.getString("widgetId");
            }
            // clientElementId is required: without it the exception skips the rest, leaving
            // userFilters as the base parsed it, possibly null, and building neither widgetStep
            // nor a stories tracker.
            this.clientElementId = jSONObject.getString("clientElementId");
            if (jSONObject.has("userFilters")) {
                this.userFilters = UserFilter.parseList(jSONObject.getJSONArray("userFilters"));
            } else {
                this.userFilters = new ArrayList();
            }
            if (jSONObject.has("widgetType")) {
                this.widgetType = jSONObject.getString("widgetType");
            }
            if (jSONObject.has("ttl")) {
                this.ttlMillis = Long.valueOf(jSONObject.getLong("ttl"));
            }
            this.inTargetGroup = Boolean.valueOf(jSONObject.optBoolean("inTargetGroup", true));
            String str = this.widgetType;
            int hashCode = str.hashCode();
            // Matching is exact and case-sensitive: the hash only rules values out and equals
            // decides, so "stories" lands in the -1 group and gets no extra parsing.
            if (hashCode != -2032180703) {
                if (hashCode == -1166283725 && str.equals("STORIES")) {
                    widgetKind = 1;
                } else {
                    widgetKind = -1;
                }
            } else if (!str.equals("DEFAULT")) {
                widgetKind = -1;
            }
            if (widgetKind != 0) {
                if (widgetKind == 1) {
                    this.content = new InteractionTracker(jSONObject.getJSONObject("content"));
                }
            } else {
                this.widgetStep = new FlowData(jSONObject.getJSONObject("widgetStep"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
