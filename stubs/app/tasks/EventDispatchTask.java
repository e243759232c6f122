// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the task that stores a tracked event.
// Each name the event stands for (the event and the rules it matched) gets its row in the SDK's `events` table: how often, when
// first and last, every time, and the event's properties.
package app.tasks;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.flow2.SdkState;
import app.insights.db.EntityInserter;
import app.insights.db.EventRecord;
import java.util.HashSet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import so.plotline.insights.Database.UserDatabase;

public final class EventDispatchTask implements Runnable {
    public String eventName;
    public HashSet eventNames;
    public JSONObject properties;

    @Override
    public void run() {
        UserDatabase db = SdkState.getInstance().database;
        if (db == null || eventNames == null) {
            return;
        }
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        long now = System.currentTimeMillis();
        for (Object name : eventNames) {
            EventRecord record = new EventRecord();
            record.eventName = (String) name;
            record.count = 1;
            record.firstUsed = now;
            JSONArray times = new JSONArray();
            try (Cursor row = sql.query("SELECT count, first_used, timestamps FROM events WHERE eventName = ?", new Object[]{name})) {
                if (row.moveToFirst()) {
                    record.count = row.getInt(0) + 1;
                    record.firstUsed = row.getLong(1);
                    times = new JSONArray(row.isNull(2) ? "[]" : row.getString(2));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            record.lastUsed = now;
            record.timestamps = times.put(now).toString();
            record.properties = name.equals(eventName) && properties != null ? properties.toString() : "{}";
            db.runInTransaction(() -> {
                sql.execSQL("DELETE FROM events WHERE eventName = ?", new Object[]{name});
                new EntityInserter(db, 2).insert(record);
            });
        }
    }
}
