// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the registry of the flow campaigns and the
// events that trigger them.
package app.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkConfig {
    public ConcurrentHashMap sharedEntries;
    public HashMap entries;
    public ArrayList items;
    public int count;
    public String primaryValue;
    public String secondaryValue;

    public void refreshTriggers(Object context, HashSet eventNames, boolean force) {
    }
}
