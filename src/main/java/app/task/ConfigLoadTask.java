/*
 * Loads the SDK configuration in the background and applies it to the shared SdkState singleton.
 * doInBackground copies the launch credentials into SdkState and reads the latest stored config
 * record. If that record is still within its time-to-live, it is parsed and passed straight to
 * applyConfig. Otherwise a config request is posted with the old body attached, and the response
 * is handed to an ApiCallback carrying a ConfigRetryCallback built from this task. applyConfig
 * writes flags, intervals, lists and schedulers into SdkState, marks it enabled, then posts the
 * app-open event and drains the pending events held in SdkState.
 */
package app.task;

import analytics.Analytics;

import app.device.DeviceDto;

import util.DensityUtils;
import util.TaskLauncher;

import app.ui.listeners2.AppUtils;

import app.insights.db.InitDataRecord;
import app.insights.db.PrefsHelper;
import app.insights.db.WidgetParser;

import analytics.event.EventBatchConfig;

import app.flow2.NotificationHelper;
import app.flow2.SdkState;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import app.user.KeyDispatcher;

import recipe.ecofriendly.DispatchRunnable;

import java.util.ArrayList;
import java.util.HashMap;

import network.ApiCallback;
import network.ApiClientFactory;
import network.ApiService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.scheduler.DecisionTaskScheduler;

public final class ConfigLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * These credential fields are copied into SdkState by doInBackground: appToken becomes appKey
     * and the rest go onto the shared device record.
     */
    public String appToken;

    public String apiKey;

    public String userId;

    public String deviceId;

    public String sessionId;

    public String locale;

    public String reservedValue;

    /**
     * Used by applyConfig for resource loading and for reading the stored push token, so it must
     * be set before the task runs.
     */
    public Context appContext;

    /**
     * The four arrays events, attributes, studies and compositeCodeEvents are required, because
     * getJSONArray throws when a key is absent. That failure lands in the single outer catch,
     * which skips the rest of the method, so SdkState is not marked enabled. Settings applied
     * before the failure stay in place. Optional keys change state only when present and otherwise
     * keep earlier values.
     */
    public final void applyConfig(JSONObject jSONObject) {
        JSONArray jSONArray = new JSONArray();
        JSONArray jSONArray2 = new JSONArray();
        JSONArray jSONArray3 = new JSONArray();
        new JSONObject();
        JSONArray jSONArray4 = new JSONArray();
        new JSONArray();
        new JSONArray();
        new ArrayList();
        HashMap hashMap = new HashMap();
        try {
            jSONArray = jSONObject.getJSONArray("events");
            jSONArray2 = jSONObject.getJSONArray("attributes");
            jSONArray3 = jSONObject.getJSONArray("studies");
            jSONArray4 = jSONObject.getJSONArray("compositeCodeEvents");
            ArrayList<JSONObject> arrayList2 = new ArrayList<>();
            if (jSONArray4 != null) {
                // A malformed entry is skipped on its own instead of ending the loop.
                for (int i = 0; i < jSONArray4.length(); i++) {
                    try {
                        arrayList2.add(jSONArray4.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Groups composite entries by codeEventName in source order; for example, entries
            // named A, B, A give {A: [first, third], B: [second]}. An entry without codeEventName
            // throws and ends the rest of applyConfig.
            for (JSONObject jSONObject2 : arrayList2) {
                String string = jSONObject2.getString("codeEventName");
                if (!hashMap.containsKey(string)) {
                    hashMap.put(string, new ArrayList());
                }

                ((ArrayList) hashMap.get(string)).add(jSONObject2);
            }

            // Config key names differ from the SdkState fields they set, and the assignments below
            // are the only link between them.
            if (jSONObject.has("shouldRegisterAttributesEvents")) {
                SdkState.getInstance().pushEnabled = jSONObject.getBoolean("shouldRegisterAttributesEvents");
            }

            if (jSONObject.has("shouldEnableFlows")) {
                SdkState.getInstance().inAppEnabled = jSONObject.getBoolean("shouldEnableFlows");
            }

            if (jSONObject.has("searchIntervalMillis")) {
                SdkState.getInstance().flushIntervalMs = jSONObject.getLong("searchIntervalMillis");
            }

            if (jSONObject.has("scrollIntervalMillis")) {
                SdkState.getInstance().retryDelayMs = jSONObject.getLong("scrollIntervalMillis");
            }

            if (jSONObject.has("productColors")) {
                SdkState.applyStudyStyles(jSONObject.getJSONObject("productColors"));
            }

            if (jSONObject.has("studyLandscapeWidth")) {
                SdkState.getInstance().sessionState = jSONObject.getInt("studyLandscapeWidth");
            }

            // The decision scheduler is created only while none exists, so later configs store new
            // journeys but keep the first scheduler and its interval.
            if (jSONObject.has("journeys")) {
                JSONArray jr = jSONObject.getJSONArray("journeys");
                SdkState.getInstance().cacheB.store(jr);
                // Decision task interval, defaults to 10
                int interval = 10;
                if (jSONObject.has("decisionTaskInterval")) {
                    interval = jSONObject.getInt("decisionTaskInterval");
                }

                if (SdkState.getInstance().renderer == null) {
                    SdkState.getInstance().renderer = new DecisionTaskScheduler(interval);
                }
            }

            if (jSONObject.has("flows")) {
                JSONArray fl = jSONObject.getJSONArray("flows");
                SdkState.getInstance().networkConfig.update(fl);
            }

            if (jSONObject.has("pageCaptureUsers")) {
                try {
                    SdkState.getInstance().pendingPayload = jSONObject.getJSONObject("pageCaptureUsers");
                    // The payload is assigned before the post, so it is already in SdkState when
                    // the main-looper runnable is queued. A failure here is caught locally, and
                    // the rest of the config still applies.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (jSONObject.has("metricEventsType")) {
                // Any value other than ALL or SELECTED is stored as the mode but creates no batch
                // config. For example, ALL with no maxEventsBatch or maxEventsWaitTime yields
                // EventBatchConfig(100, 30).
                String string2 = jSONObject.optString("metricEventsType", "NONE");
                SdkState.getInstance().sdkMode = string2;
                if (string2.equals("ALL") || string2.equals("SELECTED")) {
                    int i3 = 100;
                    if (jSONObject.has("maxEventsBatch")) {
                        i3 = jSONObject.getInt("maxEventsBatch");
                    }

                    int i4 = 30;
                    if (jSONObject.has("maxEventsWaitTime")) {
                        i4 = jSONObject.getInt("maxEventsWaitTime");
                    }

                    // As with the scheduler, the batch config from the first config that creates
                    // it is kept.
                    if (SdkState.getInstance().eventQueue == null) {
                        SdkState.getInstance().eventQueue = new EventBatchConfig(i3, i4);
                    }

                    // Only SELECTED mode replaces the stored event and attribute lists, and
                    // optJSONArray yields null for a missing key.
                    if (string2.equals("SELECTED")) {
                        JSONArray jSONArray8 = jSONObject.optJSONArray("storedEvents");
                        JSONArray jSONArray9 = jSONObject.optJSONArray("storedAttributes");
                        SdkState.getInstance().shownIds = com.bumptech.glide.c_2.m(jSONArray8);
                        SdkState.getInstance().dismissedIds = com.bumptech.glide.c_2.m(jSONArray9);
                    }
                }
            }

            if (jSONObject.has("metricEvents")) {
                JSONArray jSONArray10 = jSONObject.getJSONArray("metricEvents");
                SdkState.getInstance().pendingScreens = com.bumptech.glide.c_2.m(jSONArray10);
            }

            if (jSONObject.has("sessionLimit")) {
                // optInt falls back to 0 for a value it cannot coerce, instead of throwing.
                int optInt = jSONObject.optInt("sessionLimit", 0);
                SdkState.getInstance().activeCount = optInt;
            }

            if (jSONObject.has("minVideoAnalyticsDuration")) {
                SdkState.getInstance().retryCount = jSONObject.getInt("minVideoAnalyticsDuration");
            }

            if (jSONObject.has("widgets")) {
                JSONArray jWidgets = jSONObject.getJSONArray("widgets");
                // Widget parsing is passed to TaskLauncher rather than run inline here.
                TaskLauncher.launch(new WidgetParser(jWidgets, 1));
            }

            // The required arrays are committed only after every optional key has been handled.
            // enabled is set just before the app-open event is posted and logged.
            SdkState.getInstance().seenIds = com.bumptech.glide.c_2.m(jSONArray);
            SdkState.getInstance().blockedIds = com.bumptech.glide.c_2.m(jSONArray2);
            SdkState.getInstance().keyValues = hashMap;
            SdkState.getInstance().cacheA.store(jSONArray3);
            SdkState.getInstance().enabled = true;
            SdkState.postEvent(new JSONObject());
            SdkState.logMessage("Default: App Open");
            Log.d("Plotline", "Plotline SDK successfully initialized");
            // Each server event is logged with its properties. A malformed entry stops the
            // remaining server events but not the rest of applyConfig.
            if (jSONObject.has("serverEvents")) {
                try {
                    JSONArray jSONArray11 = jSONObject.getJSONArray("serverEvents");
                    for (int i5 = 0; i5 < jSONArray11.length(); i5++) {
                        JSONObject jSONObject3 = jSONArray11.getJSONObject(i5);
                        SdkState.logMessageWithData(jSONObject3.getString("eventName"), jSONObject3.getJSONObject("properties"));
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }

            if (jSONObject.has("res")) {
                try {
                    JSONArray jSONArray12 = jSONObject.getJSONArray("res");
                    for (int i6 = 0; i6 < jSONArray12.length(); i6++) {
                        // Each resource name is loaded with the stored context. Because the catch
                        // sits outside the loop, one failure ends the loop for the names after it.
                        DensityUtils.loadResource(jSONArray12.getString(i6), this.appContext, null);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            for (Object obj : SdkState.getInstance().queuedFragments) {
                AppUtils.failIfNotNull(obj);

                try {
                    throw null;
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }

            SdkState.getInstance().queuedFragments = new ArrayList();

            // Iterates a copy, so entries added while logging cannot disturb the loop. The list is
            // then replaced with an empty one.
            for (Pair<String, JSONObject> pair : new ArrayList<Pair<String, JSONObject>>(SdkState.getInstance().pendingEvents)) {
                SdkState.logMessageWithData(pair.first, pair.second);
            }

            SdkState.getInstance().pendingEvents = new ArrayList<>();
            // Buffered user data is posted once and then reset, so it is not sent again.
            if (SdkState.getInstance().userData.length() > 0) {
                SdkState.postEvent(SdkState.getInstance().userData);
                SdkState.getInstance().userData = new JSONObject();
            }

            KeyDispatcher key = SdkState.getInstance().userInfo;
            Context context = this.appContext;
            String stringValue = PrefsHelper.getString(context, "fcmToken", "");
            // The token is registered only when the user record holds a non-empty token that
            // differs from the one in preferences. For example, stored a and current b registers,
            // stored b and current b does not, and an empty current token never does.
            if (!((String) key.fcmToken).isEmpty() && (stringValue.isEmpty() || !stringValue.equals((String) key.fcmToken))) {
                NotificationHelper.registerFcmToken(context, (String) key.fcmToken);
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Copies the credentials into SdkState first, then chooses between the stored config and a
     * network request.
     */
    @Override
    public Void doInBackground(Void... voidArr) {
        SdkState.getInstance().appKey = this.appToken;
        DeviceDto deviceInfo = SdkState.getInstance().deviceInfo;
        deviceInfo.apiKey = this.apiKey;
        deviceInfo.userId = this.userId;
        deviceInfo.deviceId = this.deviceId;
        deviceInfo.sessionId = this.sessionId;
        deviceInfo.locale = this.locale;
        // A database failure is treated the same as having no stored record.
        InitDataRecord cached;
        try {
            cached = SdkState.getInstance().database.initDataDao().getLatestConfig();
        } catch (Exception e) {
            e.printStackTrace();
            cached = null;
        }

        JSONObject config = null;
        // The cached response is used only while it is younger than its max age
        try {
            if (cached != null) {
                Long maxAge = cached.ttl;
                Long savedAt = cached.lastInitTime;
                // The record counts as fresh while its age does not exceed ttl. For example, saved
                // at 1,000 ms with a ttl of 60,000 stays usable until 61,000. A missing ttl or
                // save time forces a network fetch.
                if (maxAge != null && savedAt != null && System.currentTimeMillis() - savedAt <= maxAge) {
                    config = new JSONObject(cached.initData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The record is read again to build the request body, so an expired or unparsable stored
        // body is still sent as oldResponseBody.
        if (config == null) {
            ConfigRetryCallback retryCallback = new ConfigRetryCallback(this);
            ApiService service = ApiClientFactory.getClient().create(ApiService.class);
            SdkState.getInstance();
            JSONObject cbCatcher = new JSONObject();
            InitDataRecord stored;
            try {
                stored = SdkState.getInstance().database.initDataDao().getLatestConfig();
            } catch (Exception e) {
                e.printStackTrace();
                stored = null;
            }

            String oldBody;
            if (stored != null) {
                oldBody = stored.initData;
            } else {
                oldBody = null;
            }

            // With no stored record, the request carries an empty JSON object.
            if (oldBody != null) {
                try {
                    cbCatcher.put("oldResponseBody", oldBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The response is handled asynchronously by an ApiCallback in mode 0 that carries the
            // old body and the retry callback. Nothing is applied on this path before returning.
            service.postConfig(Analytics.createBody(null), cbCatcher.toString()).enqueue(new ApiCallback(oldBody, retryCallback, 0));
            return null;
        } else {
            // On the stored-config path, the config is applied directly on this background thread.
            applyConfig(config);
            return null;
        }
    }
}
