/*
 * Room database declaration over six entity tables at schema version 6. Each abstract accessor is
 * implemented by the generated UserDatabase_Impl, which hands out one cached dispatcher per table.
 */
package so.plotline.insights.Database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dispatch2.ModeDispatcher;

import app.user.KeyDispatcher;
import app.insights.db.*;

@Database(entities = {AttributeRecord.class, WidgetDataRecord.class, InitDataRecord.class, StoredEventRecord.class, StoryViewRecord.class, EventRecord.class}, version = 6)
public abstract class UserDatabase extends RoomDatabase {
    public abstract KeyDispatcher attributeDao();
    public abstract KeyDispatcher widgetDataDao();
    public abstract KeyDispatcher initDataDao();
    // This is the only accessor with its own type; the other five all return KeyDispatcher.
    public abstract ModeDispatcher storedEventDao();
    public abstract KeyDispatcher storyviewDao();
    public abstract KeyDispatcher eventDao();
}
