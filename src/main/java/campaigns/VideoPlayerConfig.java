/*
 * Holds video player settings: the no-argument constructor gives the defaults, the JSON
 * constructor starts from the same defaults and overwrites them from the object, and four further
 * fields describe the video itself.
 */
package campaigns;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoPlayerConfig {
    public Boolean autoPlay;
    public String playButtonUrl;
    public String pauseButtonUrl;
    public String muteUrl;
    public String unmuteUrl;
    public Boolean defaultMute;
    public Boolean repeat;
    public Boolean isBackground;
    public int pipWidth;
    public int minPipIconSize;
    public int maxPipIconSize;
    public int pipIconMargin;
    public String closeButtonUrl;
    public Boolean showControls;
    public String loadingUrl;
    public int pipX;
    public int pipY;
    public String minimizeUrl;
    public String expandUrl;

    /**
     * These defaults are repeated line for line at the start of the JSON constructor; both must
     * change together to stay in step.
     */
    public VideoPlayerConfig() {
        this.autoPlay = Boolean.TRUE;
        this.repeat = Boolean.TRUE;
        this.playButtonUrl = "";
        this.pauseButtonUrl = "";
        this.muteUrl = "";
        this.unmuteUrl = "";
        this.defaultMute = Boolean.FALSE;
        this.isBackground = Boolean.FALSE;
        this.minimizeUrl = "";
        this.expandUrl = "";
        this.closeButtonUrl = "";
        // No range or ordering check is made on these sizes in either constructor.
        this.pipWidth = 200;
        this.minPipIconSize = 36;
        this.maxPipIconSize = 40;
        this.pipIconMargin = 10;
        this.showControls = Boolean.TRUE;
        this.pipX = 0;
        this.pipY = 0;
        this.loadingUrl = "";
    }

    public VideoPlayerConfig(JSONObject jSONObject) {
        this.autoPlay = Boolean.TRUE;
        this.repeat = Boolean.TRUE;
        this.playButtonUrl = "";
        this.pauseButtonUrl = "";
        this.muteUrl = "";
        this.unmuteUrl = "";
        this.defaultMute = Boolean.FALSE;
        this.isBackground = Boolean.FALSE;
        this.minimizeUrl = "";
        this.expandUrl = "";
        this.closeButtonUrl = "";
        this.pipWidth = 200;
        this.minPipIconSize = 36;
        this.maxPipIconSize = 40;
        this.pipIconMargin = 10;
        this.showControls = Boolean.TRUE;
        this.pipX = 0;
        this.pipY = 0;
        this.loadingUrl = "";
        try {
            // The first seven keys, including the lowercase autoplay, are required: if any is
            // missing or of the wrong type the JSONException aborts here, so every later key,
            // optional ones too, keeps its default.
            this.autoPlay = Boolean.valueOf(jSONObject.getBoolean("autoplay"));
            this.repeat = Boolean.valueOf(jSONObject.getBoolean("repeat"));
            this.playButtonUrl = jSONObject.getString("playButtonUrl");
            this.pauseButtonUrl = jSONObject.getString("pauseButtonUrl");
            this.muteUrl = jSONObject.getString("muteUrl");
            this.unmuteUrl = jSONObject.getString("unmuteUrl");
            this.defaultMute = Boolean.valueOf(jSONObject.getBoolean("defaultMute"));
            // From here on each key is optional. Example: an object lacking muteUrl but giving
            // pipWidth 300 keeps autoPlay, repeat and both button URLs from JSON, yet pipWidth
            // stays 200 because the exception came first.
            if (jSONObject.has("isBackground")) {
                this.isBackground = Boolean.valueOf(jSONObject.getBoolean("isBackground"));
            }
            if (jSONObject.has("minimizeUrl")) {
                this.minimizeUrl = jSONObject.getString("minimizeUrl");
            }
            if (jSONObject.has("expandUrl")) {
                this.expandUrl = jSONObject.getString("expandUrl");
            }
            if (jSONObject.has("closeButtonUrl")) {
                this.closeButtonUrl = jSONObject.getString("closeButtonUrl");
            }
            if (jSONObject.has("pipWidth")) {
                this.pipWidth = jSONObject.getInt("pipWidth");
            }
            if (jSONObject.has("minPipIconSize")) {
                this.minPipIconSize = jSONObject.getInt("minPipIconSize");
            }
            if (jSONObject.has("maxPipIconSize")) {
                this.maxPipIconSize = jSONObject.getInt("maxPipIconSize");
            }
            if (jSONObject.has("pipIconMargin")) {
                this.pipIconMargin = jSONObject.getInt("pipIconMargin");
            }
            // showControls, pipX and pipY are not read from JSON, so this constructor always
            // leaves them at true, 0 and 0.
            if (jSONObject.has("loadingUrl")) {
                this.loadingUrl = jSONObject.getString("loadingUrl");
            }
        } catch (JSONException unused) {
        }
    }

    /** The video itself, passed to the flow's video-tap listener. */
    public String videoId;
    /**
     * Like videoId, source, title and url are set by neither constructor and stay null until
     * assigned from outside this class.
     */
    public String source;
    public String title;
    public String url;
}
