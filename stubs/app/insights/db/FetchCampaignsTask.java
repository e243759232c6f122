// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the task that filters the triggered campaigns
// and hands them to its callback.
package app.insights.db;

import java.util.ArrayList;

public final class FetchCampaignsTask implements Runnable {
    public ArrayList items;
    public ResultCallback callback;

    @Override
    public void run() {
        if (callback != null && items != null) {
            callback.sendBatch(items, new ArrayList());
        }
    }
}
