package app.insights.db;

/**
 * Row of events: how often an event was tracked, when first and last, its timestamps and
 * properties (JSON text). A null eventName fails the NOT NULL primary key on insert.
 */
public final class EventRecord {
    public String eventName;
    public Integer count;
    public Long firstUsed;
    public Long lastUsed;
    public String timestamps;
    public String properties;
}
