/*
 * Supplies the SQL for reusable update and delete statements over four tables, chosen by an index
 * fixed at construction. Callers bind placeholders in the order they appear in the returned SQL.
 */
package app.insights.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SharedStatement extends SharedSQLiteStatement {
    public final int tableIndex;

    public SharedStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.tableIndex = i;
    }

    @Override
    public final String createQuery() {
        // Every index other than 0 to 3 gets the storyview update.
        switch (this.tableIndex) {
            case 0:
                // The new value is bound first and the attribute name second.
                return "UPDATE attributes SET attribute_value = ? WHERE attributeName = ?";
            case 1:
                return "DELETE FROM widget_data";
            case 2:
                return "UPDATE events SET count = ?, last_used = ?, timestamps = ?, properties = ? WHERE eventName = ?";
            case 3:
                return "DELETE FROM init_data";
            default:
                return "UPDATE storyview SET last_viewed_slide_index = ?, lastUpdated = ?  WHERE storyId = ?";
        }
    }
}
