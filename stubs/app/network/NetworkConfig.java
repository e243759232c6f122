// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the registry of the flow campaigns and the
// events that trigger them.
package app.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkConfig {
    public ConcurrentHashMap sharedEntries;
    public HashMap entries;
    public ArrayList items;
    public int count;
    public String primaryValue;
    public String secondaryValue;

    /** Replaces the flow campaigns with the config's flows: by id in sharedEntries, their ids by trigger event in entries. */
    public void update(org.json.JSONArray flows) throws org.json.JSONException {
        sharedEntries = new ConcurrentHashMap();
        entries = new HashMap();
        for (int i = 0; i < flows.length(); i++) {
            campaigns.FlowCampaign flow = new campaigns.FlowCampaign(flows.getJSONObject(i));
            sharedEntries.put(flow.campaignId, flow);
            for (Object event : flow.triggerEvents) {
                if (!entries.containsKey(event)) entries.put(event, new HashSet());
                ((HashSet) entries.get(event)).add(flow.campaignId);
            }
        }
        count = sharedEntries.size();
    }

    public void refreshTriggers(Object context, HashSet eventNames, boolean force) {
    }
}
