// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): a campaign cache (kind), campaigns by id in
// entries and campaign ids by trigger event in extras.
package app.paging;

import java.util.HashMap;

public final class LoadPageContinuation {
    public final int kind;
    public HashMap entries;
    public HashMap extras;

    public LoadPageContinuation(int kind) {
        this.kind = kind;
    }

    /** Replaces the cache with the config's campaigns (kind 1 studies, kind 2 journeys), indexed by trigger event. */
    public void store(org.json.JSONArray array) throws org.json.JSONException {
        entries = new HashMap();
        extras = new HashMap();
        for (int i = 0; i < array.length(); i++) {
            org.json.JSONObject json = array.getJSONObject(i);
            campaigns.Campaign campaign = new campaigns.Campaign(json) { };
            campaign.campaignType = kind == 1 ? "STUDY" : "JOURNEY";
            campaign.campaignId = json.optString(kind == 1 ? "studyId" : "journeyId");
            entries.put(campaign.campaignId, campaign);
            for (Object event : campaign.triggerEvents) {
                if (!extras.containsKey(event)) extras.put(event, new java.util.HashSet());
                ((java.util.HashSet) extras.get(event)).add(campaign.campaignId);
            }
        }
    }
}
