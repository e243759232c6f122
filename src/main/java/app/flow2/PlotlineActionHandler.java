/*
 * Carries out a user action on a widget element by its action type. It can open a link, copy text
 * with a toast, request notification permission, identify the user, track an event, open
 * notification settings, store callback attributes, or pass a reward payload through. Afterwards
 * it logs a click event for the element in the widget's flow. Every branch clears the payload
 * except a valid REWARD, so that is the only action whose payload reaches the log. saveStates
 * merges attribute values into the flow's overrides and, on any change, posts a task on the main
 * thread with the widget and flow.
 */
package app.flow2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import campaigns.FlowData;
import tracking.Analytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

import so.plotline.insights.PlotlineWidget;

public final class PlotlineActionHandler implements ActionListener {
    /**
     * Supplies the flow id for the click log and the overrides map updated by saveStates.
     */
    public final FlowData controller;
    public final PlotlineWidget widget;

    public PlotlineActionHandler(PlotlineWidget widget, FlowData controller) {
        this.widget = widget;
        this.controller = controller;
    }

    /**
     * Writes a log line, then starts the intent. A null intent returns without starting anything,
     * and the activity must be non-null.
     */
    public static void startActivitySafely(android.app.Activity activity, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onAction(String elementId, String elementName, String actionType, boolean ignoreFrequencyCap, boolean extraFlag, String payload, String platform) {
        String effectivePayload = payload;

        if (actionType != null) {
            switch (actionType) {
                case "REDIRECT": {
                    // REDIRECT acts only when a payload is present and platform is exactly
                    // "ANDROID".
                    if (payload == null || !platform.equals("ANDROID")) {
                        effectivePayload = null;
                        break;
                    }
                    try {
                        // An ACTION_VIEW intent with the payload as its URI lets the system choose
                        // the handler. Any exception, such as no matching activity, is printed.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(payload));
                        android.app.Activity activity = PlotlineUtils.findActivity(this.widget.getContext());
                        startActivitySafely(activity, intent);
                        effectivePayload = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        effectivePayload = null;
                    }
                    break;
                }
                case "COPY_TEXT": {
                    if (payload == null) {
                        effectivePayload = null;
                        break;
                    }
                    try {
                        // The payload must be JSON with copyText and copyToast. For example,
                        // {"copyText":"SAVE10","copyToast":"Copied"} copies SAVE10 and shows
                        // "Copied". A missing key throws before the clipboard is set and is caught
                        // below.
                        JSONObject json = new JSONObject(payload);
                        android.app.Activity activity = PlotlineUtils.findActivity(this.widget.getContext());
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("Plotline", json.getString("copyText")));
                        android.widget.Toast.makeText(activity, json.getString("copyToast"), android.widget.Toast.LENGTH_LONG).show();
                        effectivePayload = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        effectivePayload = null;
                    }
                    break;
                }
                // The payload only has to be non-null here; its content is not read.
                case "REQUEST_PUSH_PERMISSION": {
                    if (payload == null) {
                        effectivePayload = null;
                        break;
                    }
                    try {
                        android.app.Activity activity = PlotlineUtils.findActivity(this.widget.getContext());
                        NotificationHelper.requestPermission(activity);
                        effectivePayload = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        effectivePayload = null;
                    }
                    break;
                }
                case "IDENTIFY_USER": {
                    if (payload == null) {
                        effectivePayload = null;
                        break;
                    }
                    try {
                        // The whole parsed JSON is passed on as the identify data.
                        JSONObject json = new JSONObject(payload);
                        SdkState.postEvent(json);
                        effectivePayload = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        effectivePayload = null;
                    }
                    break;
                }
                case "TRACK_EVENT": {
                    if (payload == null) {
                        effectivePayload = null;
                        break;
                    }
                    try {
                        // For example, {"eventName":"signup"} without properties logs "signup"
                        // with an empty JSONObject.
                        JSONObject json = new JSONObject(payload);
                        String eventName = json.getString("eventName");
                        JSONObject properties = new JSONObject();
                        if (json.has("properties")) {
                            properties = json.getJSONObject("properties");
                        }
                        SdkState.logMessageWithData(eventName, properties);
                        effectivePayload = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        effectivePayload = null;
                    }
                    break;
                }
                case "REDIRECT_TO_SETTINGS": {
                    if (payload == null) {
                        effectivePayload = null;
                        break;
                    }
                    try {
                        android.app.Activity activity = PlotlineUtils.findActivity(this.widget.getContext());
                        NotificationHelper.openNotificationSettings(activity);
                        effectivePayload = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        effectivePayload = null;
                    }
                    break;
                }
                case "CALLBACK": {
                    if (payload == null || !platform.equals("ANDROID")) {
                        effectivePayload = null;
                        break;
                    }
                    try {
                        JSONObject json = new JSONObject(payload);
                        SdkState.getInstance().getClass();
                        // Attributes are stored only when the SDK holds a cachedFirst handler.
                        // Otherwise the action does nothing but log.
                        if (SdkState.getInstance().cachedFirst != null) {
                            HashMap attributeMap = new HashMap();
                            Iterator<String> keys = json.keys();
                            while (true) {
                                if (!keys.hasNext()) {
                                    break;
                                }
                                String key = keys.next();
                                // getString is used for each key, so {"plan":"gold"} stores plan →
                                // gold.
                                attributeMap.put(key, json.getString(key));
                            }
                            SdkState.getInstance().getClass();
                            SdkState.getInstance().cachedFirst.saveStates(attributeMap);
                            effectivePayload = null;
                        } else {
                            effectivePayload = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        effectivePayload = null;
                    }
                    break;
                }
                case "REWARD": {
                    if (payload == null || !platform.equals("ANDROID")) {
                        effectivePayload = null;
                        break;
                    }
                    // A REWARD with an ANDROID payload is the only case that keeps the payload for
                    // the click log.
                    effectivePayload = payload;
                    break;
                }
                default:
                    effectivePayload = null;
                    break;
            }
        } else {
            effectivePayload = null;
        }

        // Logging runs for every non-null action type, including unknown types and actions whose
        // handling threw.
        if (actionType != null) {
            String widgetId = this.widget.elementId;
            // A widget without an element id is logged with an empty string.
            String contextId = widgetId != null ? widgetId : "";
            String flowId = this.controller.id;
            String outputData = "click";
            String inputData = elementName;

            // END and REDIRECTANDEND mark the log entry as ending the flow. Neither type has a
            // case above, so their payload is always null.
            boolean isEnd = actionType.equals("END") || actionType.equals("REDIRECTANDEND");

            Analytics.logEvent(contextId, flowId, null, outputData, inputData, isEnd, effectivePayload, null);
        }
    }

    /**
     * Only keys that are new, or whose value differs from the current override, count as changes.
     * For example, overrides {a:1} with attributes {a:1, b:2} adds b alone and posts once.
     * Identical values post nothing.
     */
    public void saveStates(HashMap attributes) {
        PlotlineWidget widget = this.widget;
        boolean hasChanges = false;

        for (String key : (Set<String>) attributes.keySet()) {
            String newValue = (String) attributes.get(key);
            FlowData controller = this.controller;
            String existingValue = controller.overrides.containsKey(key) ? (String) controller.overrides.get(key) : null;
            if (existingValue == null || !existingValue.equals(newValue)) {
                controller.overrides.put(key, (String) attributes.get(key));
                hasChanges = true;
            }
        }

        if (hasChanges) {
            // Posting to the main looper runs the widget work on the UI thread whatever thread
            // called saveStates.
            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.post(new androidx.camera.core.processing.concurrent.a_2(17, widget, this.controller));
        }
    }
}
