/*
 * Binds record objects into Room insert statements for six tables. One class covers all of them by
 * switching on a table index fixed at construction. Room prepares the statement from createQuery
 * and calls bind once per inserted object. Both methods switch on the same index, so the record
 * type passed in, the table named in the SQL and the placeholder positions must agree. Indexes 0
 * to 4 select attributes, widget_data, events, init_data and stored_events; any other value
 * selects storyview.
 */
package app.insights.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityInserter extends EntityInsertionAdapter {
    /**
     * Chooses both the SQL text and the binding branch. Values 0 to 4 each have their own case,
     * and every other value, negative ones included, falls to the storyview default.
     */
    public final int tableIndex;

    /**
     * The index is final, so an instance serves one table for its whole life; a separate instance
     * is needed per table.
     */
    public EntityInserter(RoomDatabase roomDatabase, int correctIndex) {
        super(roomDatabase);
        this.tableIndex = correctIndex;
    }

    /**
     * Placeholders are 1-based and are filled in the column order that createQuery lists for the
     * same index. obj is cast to the record type of the chosen branch, so a record of the wrong
     * type throws ClassCastException before anything is bound. Each nullable field binds SQL NULL
     * in place of a value when it is null.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.tableIndex) {
            case 0:
                AttributeRecord attributeRecord = (AttributeRecord) obj;
                String attributeName = attributeRecord.attributeName;
                // A null attributeName still binds NULL here, but the schema declares
                // attributeName as a NOT NULL primary key, so SQLite then rejects the insert.
                if (attributeName == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, attributeName);
                }
                String attributeValue = attributeRecord.attributeValue;
                if (attributeValue == null) {
                    supportSQLiteStatement.bindNull(2);
                    // Every branch returns after binding its last column, so control never falls
                    // through into the next case.
                    return;
                } else {
                    supportSQLiteStatement.bindString(2, attributeValue);
                    return;
                }
            case 1:
                WidgetDataRecord widgetDataRecord = (WidgetDataRecord) obj;
                String clientElementId = widgetDataRecord.clientElementId;
                if (clientElementId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, clientElementId);
                }
                String widgetData = widgetDataRecord.widgetData;
                if (widgetData == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, widgetData);
                }
                Long widgetLastUpdated = widgetDataRecord.lastUpdated;
                if (widgetLastUpdated == null) {
                    supportSQLiteStatement.bindNull(3);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(3, widgetLastUpdated);
                    return;
                }
            case 2:
                EventRecord eventRecord = (EventRecord) obj;
                String eventName = eventRecord.eventName;
                if (eventName == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, eventName);
                }
                Integer count = eventRecord.count;
                if (count == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    // The Integer count is widened to long for bindLong; a count of 3 is stored as
                    // INTEGER 3.
                    supportSQLiteStatement.bindLong(2, count.intValue());
                }
                Long firstUsed = eventRecord.firstUsed;
                if (firstUsed == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, firstUsed);
                }
                Long lastUsed = eventRecord.lastUsed;
                if (lastUsed == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, lastUsed);
                }
                String timestamps = eventRecord.timestamps;
                if (timestamps == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, timestamps);
                }
                String properties = eventRecord.properties;
                if (properties == null) {
                    supportSQLiteStatement.bindNull(6);
                    return;
                } else {
                    supportSQLiteStatement.bindString(6, properties);
                    return;
                }
            case 3:
                // id is bound with no null check. Paired with nullif(?, 0) in the query, an id of
                // 0 becomes NULL, so SQLite assigns the next AUTOINCREMENT key, while any other
                // id, such as 7, is inserted as given.
                supportSQLiteStatement.bindLong(1, ((InitDataRecord) obj).id);
                String initData = ((InitDataRecord) obj).initData;
                if (initData == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, initData);
                }
                Long lastInitTime = ((InitDataRecord) obj).lastInitTime;
                if (lastInitTime == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, lastInitTime);
                }
                Long ttl = ((InitDataRecord) obj).ttl;
                if (ttl == null) {
                    supportSQLiteStatement.bindNull(4);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(4, ttl);
                    return;
                }
            case 4:
                // Works like the init_data branch: an eventId of 0 lets SQLite assign the key, and
                // a nonzero eventId is used as is.
                supportSQLiteStatement.bindLong(1, ((StoredEventRecord) obj).eventId);
                String storedEventName = ((StoredEventRecord) obj).eventName;
                if (storedEventName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, storedEventName);
                }
                String eventProperties = ((StoredEventRecord) obj).eventProperties;
                if (eventProperties == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, eventProperties);
                }
                Long timestamp = ((StoredEventRecord) obj).timestamp;
                if (timestamp == null) {
                    supportSQLiteStatement.bindNull(4);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(4, timestamp);
                    return;
                }
            // Reached for every index other than 0 to 4, so the object must be a StoryViewRecord.
            default:
                StoryViewRecord storyViewRecord = (StoryViewRecord) obj;
                String storyId = storyViewRecord.storyId;
                if (storyId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, storyId);
                }
                Integer lastViewedSlideIndex = storyViewRecord.lastViewedSlideIndex;
                if (lastViewedSlideIndex == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, lastViewedSlideIndex.intValue());
                }
                Long storyLastUpdated = storyViewRecord.lastUpdated;
                if (storyLastUpdated == null) {
                    supportSQLiteStatement.bindNull(3);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(3, storyLastUpdated);
                    return;
                }
        }
    }

    /**
     * Returns the insert SQL for the same index that bind uses, and these column lists fix the
     * placeholder positions bind fills. With INSERT OR ABORT, a row whose primary key already
     * exists fails with a constraint error and that statement's changes are undone, rather than
     * the row being replaced or skipped.
     */
    @Override
    public final String createQuery() {
        switch (this.tableIndex) {
            case 0:
                return "INSERT OR ABORT INTO `attributes`(`attributeName`,`attribute_value`) VALUES (?,?)";
            case 1:
                return "INSERT OR ABORT INTO `widget_data`(`clientElementId`,`widgetData`,`lastUpdated`) VALUES (?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `events`(`eventName`,`count`,`first_used`,`last_used`,`timestamps`,`properties`) VALUES (?,?,?,?,?,?)";
            case 3:
                // nullif(?, 0) yields NULL when the bound id is 0, and SQLite treats a NULL key as
                // a request for a fresh AUTOINCREMENT value.
                return "INSERT OR ABORT INTO `init_data`(`id`,`initData`,`lastInitTime`,`ttl`) VALUES (nullif(?, 0),?,?,?)";
            case 4:
                return "INSERT OR ABORT INTO `stored_events`(`eventId`,`eventName`,`eventProperties`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR ABORT INTO `storyview`(`storyId`,`last_viewed_slide_index`,`lastUpdated`) VALUES (?,?,?)";
        }
    }
}
