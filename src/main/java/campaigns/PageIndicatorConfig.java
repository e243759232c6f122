/*
 * Holds display settings for a page indicator: the no-argument constructor gives the defaults, and
 * the JSON constructor starts from the same defaults and overrides each key that is present.
 */
package campaigns;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageIndicatorConfig {
    public int activeSize;
    public int inactiveSize;
    public String activeColor;
    public String inactiveColor;
    public int indicatorSpacing;
    public int selectedIndex;
    public int indicatorTopMargin;
    public int indicatorBottomMargin;
    public Boolean autoScroll;
    public int autoScrollDelay;
    public Boolean showIndicators;

    /**
     * The JSON constructor repeats these defaults line for line, so a change here must be made
     * there too for both constructors to agree.
     */
    public PageIndicatorConfig() {
        this.activeSize = 16;
        this.inactiveSize = 8;
        this.activeColor = "#000000";
        this.inactiveColor = "#E2E2E2";
        this.indicatorSpacing = 12;
        this.selectedIndex = 0;
        this.indicatorTopMargin = 4;
        this.indicatorBottomMargin = 4;
        this.autoScroll = Boolean.FALSE;
        this.autoScrollDelay = 2000;
        this.showIndicators = Boolean.TRUE;
    }

    public PageIndicatorConfig(JSONObject jSONObject) {
        this.activeSize = 16;
        this.inactiveSize = 8;
        this.activeColor = "#000000";
        this.inactiveColor = "#E2E2E2";
        this.indicatorSpacing = 12;
        this.selectedIndex = 0;
        this.indicatorTopMargin = 4;
        this.indicatorBottomMargin = 4;
        this.autoScroll = Boolean.FALSE;
        this.autoScrollDelay = 2000;
        this.showIndicators = Boolean.TRUE;
        // Keys are read in a fixed order that differs from the field order, and one JSONException
        // ends the parsing: with {"activeSize":"big","autoScroll":true}, getInt fails on
        // activeSize, so activeSize and autoScroll both keep their defaults of 16 and false.
        try {
            // Absent keys are skipped by has(), so an empty object yields exactly the no-argument
            // defaults.
            if (jSONObject.has("activeSize")) {
                this.activeSize = jSONObject.getInt("activeSize");
            }
            if (jSONObject.has("inactiveSize")) {
                this.inactiveSize = jSONObject.getInt("inactiveSize");
            }
            if (jSONObject.has("indicatorSpacing")) {
                this.indicatorSpacing = jSONObject.getInt("indicatorSpacing");
            }
            // Colours are stored as given, without checking that they parse as colours.
            if (jSONObject.has("activeColor")) {
                this.activeColor = jSONObject.getString("activeColor");
            }
            if (jSONObject.has("inactiveColor")) {
                this.inactiveColor = jSONObject.getString("inactiveColor");
            }
            if (jSONObject.has("selectedIndex")) {
                this.selectedIndex = jSONObject.getInt("selectedIndex");
            }
            if (jSONObject.has("indicatorTopMargin")) {
                this.indicatorTopMargin = jSONObject.getInt("indicatorTopMargin");
            }
            if (jSONObject.has("indicatorBottomMargin")) {
                this.indicatorBottomMargin = jSONObject.getInt("indicatorBottomMargin");
            }
            if (jSONObject.has("autoScroll")) {
                this.autoScroll = Boolean.valueOf(jSONObject.getBoolean("autoScroll"));
            }
            if (jSONObject.has("autoScrollDelay")) {
                this.autoScrollDelay = jSONObject.getInt("autoScrollDelay");
            }
            if (jSONObject.has("showIndicators")) {
                this.showIndicators = Boolean.valueOf(jSONObject.getBoolean("showIndicators"));
            }
        } catch (JSONException unused) {
        }
    }
}
