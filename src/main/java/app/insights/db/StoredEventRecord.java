package app.insights.db;

/**
 * Row of stored_events: a tracked event kept until it is sent. An eventId of 0 lets the table
 * assign one.
 */
public final class StoredEventRecord {
    public int eventId;
    public String eventName;
    public String eventProperties;
    public Long timestamp;
}
