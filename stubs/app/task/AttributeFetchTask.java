// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the background task that reads user
// attributes and then runs its follow-up step.
package app.task;

import java.util.List;
import java.util.Map;

public final class AttributeFetchTask implements Runnable {
    public final List attributes;
    public final Map propertyValues;
    public final Runnable next;

    public AttributeFetchTask(List attributes, Map propertyValues, Runnable next) {
        this.attributes = attributes;
        this.propertyValues = propertyValues;
        this.next = next;
    }

    @Override
    public void run() {
        if (next != null) {
            next.run();
        }
    }
}
