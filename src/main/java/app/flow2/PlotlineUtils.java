/*
 * Static helpers for event tracking and campaign delivery. trackEvent buffers events while the SDK
 * is disabled. Otherwise it may report the event's property keys and expands the event into a set
 * of names, the event plus matching named rules. It then refreshes triggers, forwards names by
 * sdkMode, launches a dispatch job, and collects campaigns for those names from three sources. The
 * campaigns go to a fetch task with a MultiCallback whose sendBatch calls sendEvents. sendEvents
 * applies a session cap, merges campaign attributes and launches an attribute fetch that continues
 * in DownloadAction. The other two helpers unwrap a Context to an Activity.
 */
package app.flow2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import analytics.event.EventBatchConfig;
import app.paging.LoadPageContinuation;
import app.callbacks.ResponseCallback;
import app.channel.handlers.ChannelHandler;
import util.TaskLauncher;
import app.display.RefreshListener;
import app.download.DownloadAction;
import app.insights.db.FetchCampaignsTask;
import campaigns.FlowCampaign;
import campaigns.Campaign;
import network.ApiClientFactory;
import network.ApiService;
import contacts.ContactObserver;
import app.rules.PropertyMatcher;
import app.task.AttributeFetchTask;
import app.tasks.EventDispatchTask;
import app.network.NetworkConfig;
import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlotlineUtils {
    /**
     * Follows base contexts until an Activity appears. A null context or a chain that ends without
     * one, such as an application context, yields null.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // eventAttrs may be null, and each later use checks for that before reading it.
        JSONObject eventAttrs = com.bumptech.glide.c_2.h(properties);

        if (!SdkState.getInstance().enabled) {
            SdkState uiConfig = SdkState.getInstance();
            try {
                // Keeps the event until the SDK is enabled, dropping the oldest beyond 100
                Pair pair = new Pair<>(eventName, eventAttrs);
                // With 100 events already queued, the one at index 0 is dropped, so the buffer
                // never exceeds 100.
                if (uiConfig.pendingEvents.size() >= 100) {
                    uiConfig.pendingEvents.remove(0);
                }
                uiConfig.pendingEvents.add(pair);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        SdkState uiConfig = SdkState.getInstance();
        // The name set starts with the event itself and may gain names of matching rules. Every
        // later trigger lookup, forwarding step and campaign search iterates over it.
        HashSet hashSet = new HashSet<>();
        hashSet.add(eventName);

        // The event's property keys are reported only with push enabled and for names not in
        // seenIds. For example, attributes {price:5, sku:"a"} send propertyKeys ["price","sku"].
        if (uiConfig.pushEnabled && !uiConfig.seenIds.contains(eventName)) {
            ArrayList arrayList = new ArrayList();
            if (eventAttrs != null) {
                Iterator<String> it = eventAttrs.keys();
                while (it.hasNext()) {
                    arrayList.add(it.next());
                }
            }

            ApiService api = ApiClientFactory.getClient().create(ApiService.class);
            SdkState.getInstance();

            JSONObject eventData = new JSONObject();
            try {
                eventData.put("eventName", eventName);
                JSONArray keysArray = new JSONArray();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    keysArray.put((String) it.next());
                }
                eventData.put("propertyKeys", keysArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            api.sendEventSchema(Analytics.createBody(null), eventData.toString()).enqueue(new ResponseCallback(27));
        }

        // keyValues maps an event name to rule objects. Each rule whose conditions match the
        // attributes adds its "name", e.g. "purchase" may expand to {purchase, big_purchase}.
        if (eventAttrs != null && uiConfig.keyValues.size() > 0) {
            ArrayList arrayList = (ArrayList) uiConfig.keyValues.get(eventName);
            if (arrayList != null && arrayList.size() > 0) {
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    JSONObject obj = (JSONObject) it.next();
                    try {
                        if (PropertyMatcher.matches(obj, eventAttrs)) {
                            arrayList2.add(obj.getString("name"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                hashSet.addAll(arrayList2);
            }
        }

        SdkState.getInstance().networkConfig.refreshTriggers(null, hashSet, false);
        String sdkMode = SdkState.getInstance().sdkMode;

        // Names in pendingScreens are collected into one batch post and skip the mode checks.
        // Other names are enqueued for every name under ALL, and under SELECTED only if they are
        // in shownIds.
        if (sdkMode.equals("ALL") || sdkMode.equals("SELECTED") || SdkState.getInstance().pendingScreens.size() > 0) {
            JSONArray array = new JSONArray();
            try {
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    JSONObject obj = new JSONObject();
                    obj.put("eventName", name);
                    // Properties are attached only to the object for the original event name,
                    // never to names added from rules.
                    if (eventAttrs != null && eventName.equals(name)) {
                        obj.put("properties", eventAttrs);
                    }
                    if (SdkState.getInstance().pendingScreens.contains(name)) {
                        array.put(obj);
                        continue;
                    }
                    if (sdkMode.equals("ALL")) {
                        EventBatchConfig.enqueue(new ChannelHandler(obj));
                        continue;
                    }
                    if (sdkMode.equals("SELECTED") && SdkState.getInstance().shownIds.contains(name)) {
                        EventBatchConfig.enqueue(new ChannelHandler(obj));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (array.length() > 0) {
                Analytics.postEventBatch(array, null);
            }
        }

        // The dispatch job runs for every enabled call, whether or not any campaigns are found
        // below.
        EventDispatchTask job = new EventDispatchTask();
        job.eventName = eventName;
        job.eventNames = hashSet;
        job.properties = eventAttrs;
        TaskLauncher.launch(job);

        // Campaign ids are gathered per name from three lookups: cacheA, the network config
        // entries and cacheB.
        HashSet primaryIds = new HashSet();
        LoadPageContinuation primaryCache = uiConfig.cacheA;
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (primaryCache.extras.containsKey(key)) {
                Set rules = (Set) primaryCache.extras.get(key);
                if (rules != null) {
                    primaryIds.addAll(rules);
                }
            }
        }

        HashSet networkConfigIds = new HashSet();
        NetworkConfig config = uiConfig.networkConfig;
        Iterator itEvents = hashSet.iterator();
        while (itEvents.hasNext()) {
            String triggerEvent = (String) itEvents.next();
            if (((HashMap) config.entries).containsKey(triggerEvent)) {
                Set ids = (Set) ((HashMap) config.entries).get(triggerEvent);
                if (ids != null) {
                    networkConfigIds.addAll(ids);
                }
            }
        }

        HashSet secondaryIds = new HashSet();
        LoadPageContinuation secondaryCache = uiConfig.cacheB;
        itEvents = hashSet.iterator();
        while (itEvents.hasNext()) {
            String triggerEvent = (String) itEvents.next();
            if (secondaryCache.extras.containsKey(triggerEvent)) {
                Set ids = (Set) secondaryCache.extras.get(triggerEvent);
                if (ids != null) {
                    secondaryIds.addAll(ids);
                }
            }
        }

        ArrayList ruleObjects = new ArrayList();
        if (networkConfigIds.size() > 0) {
            Iterator idIt = networkConfigIds.iterator();
            while (idIt.hasNext()) {
                String id = (String) idIt.next();
                FlowCampaign apiRule = (FlowCampaign) ((ConcurrentHashMap) config.sharedEntries).get(id);
                // Network-config campaigns are kept only when their clientElementId is empty.
                if (apiRule != null && apiRule.clientElementId.isEmpty()) {
                    ruleObjects.add(apiRule);
                }
            }
        }
        if (primaryIds.size() > 0) {
            Iterator idIt = primaryIds.iterator();
            while (idIt.hasNext()) {
                String id = (String) idIt.next();
                // Ids without a cached campaign are skipped.
                Campaign prefEntry = (Campaign) primaryCache.entries.get(id);
                if (prefEntry == null) {
                    continue;
                }
                ruleObjects.add(prefEntry);
            }
        }
        if (secondaryIds.size() > 0) {
            Iterator idIt = secondaryIds.iterator();
            while (idIt.hasNext()) {
                String id = (String) idIt.next();
                Campaign prefEntry = (Campaign) secondaryCache.entries.get(id);
                if (prefEntry == null) {
                    continue;
                }
                ruleObjects.add(prefEntry);
            }
        }
        // With no campaigns found, no fetch is launched and sendEvents is never reached.
        if (ruleObjects.size() > 0) {
            ruleObjects.size();
            ContactObserver.debugLog();
            MultiCallback callback = new MultiCallback(eventName, hashSet, eventAttrs);
            FetchCampaignsTask fetchTask = new FetchCampaignsTask();
            fetchTask.items = ruleObjects;
            fetchTask.callback = callback;
            TaskLauncher.launch(fetchTask);
        }
    }

    /**
     * Returns early for an empty list. ignoreFrequencyCap is only passed on to the
     * RefreshListener.
     */
    public static void sendEvents(List events, String eventName, HashSet eventNames, JSONObject properties, Context context, boolean ignoreFrequencyCap) {
        if (events.isEmpty()) {
            return;
        }

        SdkState state = SdkState.getInstance();
        List filteredEvents;
        boolean capReached;
        try {
            int activeCount = state.activeCount;
            // An activeCount of 0 turns the cap off. With activeCount 3, a sessionCount of 3
            // reaches the cap and 2 does not. Any exception here counts as not reached.
            capReached = activeCount != 0 && state.sessionCount >= activeCount;
        } catch (Exception e) {
            capReached = false;
        }

        if (capReached) {
            ContactObserver.debugLog();
            // Once the cap is reached only campaigns that ignore it are kept
            ArrayList kept = new ArrayList();
            Iterator it = events.iterator();
            while (it.hasNext()) {
                Campaign campaign = (Campaign) it.next();
                if (campaign.ignoreFrequencyCap) {
                    kept.add(campaign);
                }
            }
            filteredEvents = kept;
        } else {
            filteredEvents = events;
        }
        if (filteredEvents.isEmpty()) {
            return;
        }

        RefreshListener refreshListener = new RefreshListener(context, eventNames, ignoreFrequencyCap);

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);
        SdkState.getInstance();

        // User attributes are unioned across campaigns. Each event attribute's array becomes a
        // set, and sets under the same key are unioned, e.g. plan ["gold"] and plan ["silver"]
        // give plan → {gold, silver}.
        Set uniqueUserAttrs = new HashSet();
        HashMap propertyValueMap = new HashMap();
        Iterator campaignIt = filteredEvents.iterator();
        while (campaignIt.hasNext()) {
            Campaign campaign = (Campaign) campaignIt.next();
            uniqueUserAttrs.addAll(campaign.userAttributes);
            HashMap localPropertyMap = new HashMap();
            JSONObject eventAttrs = campaign.eventAttributes;
            Iterator<String> eventAttrIt = eventAttrs.keys();
            while (eventAttrIt.hasNext()) {
                String propKey = eventAttrIt.next();
                try {
                    localPropertyMap.put(propKey, com.bumptech.glide.c_2.m(eventAttrs.getJSONArray(propKey)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (Map.Entry keyValueEntry : (Set<Map.Entry>) localPropertyMap.entrySet()) {
                String propertyKey = (String) keyValueEntry.getKey();
                Set propertyValues = (Set) keyValueEntry.getValue();
                if (propertyValueMap.containsKey(propertyKey)) {
                    Set aggregatedValues = (Set) propertyValueMap.get(propertyKey);
                    aggregatedValues.addAll(propertyValues);
                } else {
                    // Copying the first set keeps later addAll calls from changing that campaign's
                    // own set.
                    HashSet aggregatedCopy = new HashSet(propertyValues);
                    propertyValueMap.put(propertyKey, aggregatedCopy);
                }
            }
        }

        List attributeList = new ArrayList(uniqueUserAttrs);
        // The fetch carries the unique user attributes and merged property values. Its
        // continuation receives the filtered campaigns, event name, properties, API service and
        // refresh listener.
        AttributeFetchTask fetchRequest = new AttributeFetchTask(attributeList, propertyValueMap, new DownloadAction(
                filteredEvents, eventName, properties, apiService, refreshListener));
        TaskLauncher.launch(fetchRequest);
    }

    /**
     * A null context falls back to the SDK's current activity. A FragmentActivity is returned only
     * while STARTED or RESUMED, and any other Activity is returned without a lifecycle check.
     */
    public static Activity getForegroundActivity(Context context) {
        Activity activity;

        if (context != null) {
            activity = findActivity(context);
        } else {
            activity = findActivity(SdkState.getInstance().getCurrentActivity());
        }

        if (activity != null && activity instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity) activity;
            if (fa.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED
                    && fa.getLifecycle().getCurrentState() != Lifecycle.State.STARTED) {
                activity = null;
            }
        }

        return activity;
    }
}
