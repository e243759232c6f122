package app.user;

/**
 * R8-merged class chosen by kind. Kind 27 is the SDK user's identity held in SdkState.userInfo:
 * the ids start empty and are blanked again on logout.
 */
public final class KeyDispatcher {
    public final int kind;
    public String userId;
    public String anonymousId;
    public String fcmToken;
    public String deviceId;

    public KeyDispatcher(int kind) {
        this.kind = kind;
    }

    /** Embedding's accessibility channel: the bridge's message handler, null until a view attaches. */
    public Object accessibilityDelegate;

    public final java.util.HashMap<Integer, java.util.Map> overlays = new java.util.HashMap<>();

    /** Loads the stored ids of the SDK user (kind 27), the given value standing for missing ones. */
    public void reset(android.content.Context context, String defValue) {
        userId = app.insights.db.PrefsHelper.getString(context, "userId", defValue);
        deviceId = app.insights.db.PrefsHelper.getString(context, "deviceId", defValue);
    }

    /** Keeps the document overlays of a write batch by its id. */
    public void saveOverlays(int batchId, java.util.Map overlayMap) {
        overlays.put(batchId, overlayMap);
    }
}
