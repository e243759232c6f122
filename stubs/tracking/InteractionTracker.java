// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here) under this build's name: the
// interaction state of a flow or widget (kind, or parsed from its content object), displayed through ModeDispatcher.
package tracking;

import org.json.JSONObject;
import render.RenderTarget;

public class InteractionTracker implements RenderTarget {
    public final int kind;
    public final JSONObject content;
    /** A widget's story content: its events, progress state and whether it has started. */
    public java.util.List events;
    public campaigns.InteractionState state;
    public boolean started;

    public InteractionTracker(int kind) {
        this.kind = kind;
        this.content = null;
    }

    public InteractionTracker(JSONObject content) {
        this.kind = 0;
        this.content = content;
    }
}
