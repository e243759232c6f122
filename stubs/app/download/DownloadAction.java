// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the step that sends the matched campaigns
// with the fetched attributes to the server.
package app.download;

import app.display.RefreshListener;
import java.util.List;
import network.ApiService;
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
    }
}
