package app.insights.db;

/**
 * Row of init_data: the SDK's last init response, when it was fetched and how long it stays
 * valid. An id of 0 lets the table assign one.
 */
public final class InitDataRecord {
    public int id;
    public String initData;
    public Long lastInitTime;
    public Long ttl;
}
