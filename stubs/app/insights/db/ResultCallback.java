// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the callback of its campaign fetch
// (FetchCampaignsTask), handed the matching campaigns.
package app.insights.db;

import java.util.List;

public interface ResultCallback {
    void sendBatch(List campaigns, List extra);
}
