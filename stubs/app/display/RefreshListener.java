// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the listener that shows the campaigns
// returned for a batch of events: the first flow of the server's answer, on the foreground activity (FlowDialogs.showFlow),
// while the config enables flows.
package app.display;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.dispatch2.ModeDispatcher;
import app.dispatch2.WidgetConfig;
import app.flow2.FlowDialogs;
import app.flow2.PlotlineUtils;
import app.flow2.SdkState;
import app.share.ContextFragment;
import campaigns.FlowData;
import java.util.HashSet;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tracking.InteractionTracker;

public final class RefreshListener implements Callback<ResponseBody> {
    public final Context context;
    public final HashSet eventNames;
    public final boolean ignoreFrequencyCap;

    public RefreshListener(Context context, HashSet eventNames, boolean ignoreFrequencyCap) {
        this.context = context;
        this.eventNames = eventNames;
        this.ignoreFrequencyCap = ignoreFrequencyCap;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null || !SdkState.getInstance().inAppEnabled) {
            return;
        }
        try {
            JSONArray flows = new JSONObject(response.body().string()).optJSONArray("flows");
            if (flows == null || flows.length() == 0) {
                return;
            }
            FlowData flow = new FlowData(flows.getJSONObject(0));
            new Handler(Looper.getMainLooper()).post(() -> {
                Activity activity = PlotlineUtils.getForegroundActivity(context);
                if (activity != null) {
                    FlowDialogs.showFlow(flow, activity, new ContextFragment(activity, activity),
                            new ModeDispatcher(0, flow, new WidgetConfig(0)), new InteractionTracker(0), null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
    }
}
