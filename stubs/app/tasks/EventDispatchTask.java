// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the task that stores a tracked event.
package app.tasks;

import java.util.HashSet;
import org.json.JSONObject;

public final class EventDispatchTask implements Runnable {
    public String eventName;
    public HashSet eventNames;
    public JSONObject properties;

    @Override
    public void run() {
    }
}
