// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the step that sends the matched campaigns
// with the event that triggered them to the server, whose answer (the campaigns' flows) goes to the listener.
package app.download;

import analytics.Analytics;
import app.display.RefreshListener;
import campaigns.Campaign;
import java.util.List;
import network.ApiService;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadAction implements Runnable {
    public final List campaigns;
    public final String eventName;
    public final JSONObject properties;
    public final ApiService api;
    public final RefreshListener listener;

    public DownloadAction(List campaigns, String eventName, JSONObject properties, ApiService api, RefreshListener listener) {
        this.campaigns = campaigns;
        this.eventName = eventName;
        this.properties = properties;
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void run() {
        JSONObject body = new JSONObject();
        try {
            body.put("eventName", eventName);
            if (properties != null) {
                body.put("properties", properties);
            }
            JSONArray requested = new JSONArray();
            for (Object item : campaigns) {
                Campaign campaign = (Campaign) item;
                requested.put(new JSONObject().put("campaignId", campaign.campaignId).put("campaignType", campaign.campaignType));
            }
            body.put("campaigns", requested);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        api.fetchCampaigns(Analytics.createBody(null), body.toString()).enqueue(listener);
    }
}
