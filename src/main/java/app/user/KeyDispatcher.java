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
}
