/*
 * Room migration step whose SQL is picked by an integer variant rather than by its version
 * numbers. SdkState.initDatabase pairs variant 0 with 1→2, 1 with 2→3, 2 with 3→4, 3 with 4→5 and
 * 4 with 5→6. Variant 4, like any value other than 0 to 3, runs the default branch, which creates
 * stored_events.
 */
package app.flow2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseMigration extends Migration {

    // Selects the schema change applied by this migration step
    public final int variant;

    public DatabaseMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Room checks the resulting tables against the entity definitions after migrating, so the
        // names, types and constraints here must match them exactly.
        switch (variant) {
            case 0:
                // SQLite has no IF NOT EXISTS form of ADD COLUMN, so these steps fail if the
                // column already exists, while the CREATE TABLE statements accept an existing
                // table.
                db.execSQL("ALTER TABLE events ADD COLUMN timestamps TEXT");
                db.execSQL("CREATE TABLE IF NOT EXISTS `widget_data` (`clientElementId` TEXT NOT NULL, `widgetData` TEXT, `lastUpdated` INTEGER, PRIMARY KEY(`clientElementId`))");
                break;
            case 1:
                db.execSQL("CREATE TABLE IF NOT EXISTS `init_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initData` TEXT)");
                break;
            case 2:
                db.execSQL("CREATE TABLE IF NOT EXISTS `storyview` (`storyId` TEXT NOT NULL PRIMARY KEY, `last_viewed_slide_index` INTEGER, `lastUpdated` INTEGER)");
                db.execSQL("ALTER TABLE events ADD COLUMN properties TEXT");
                break;
            case 3:
                db.execSQL("ALTER TABLE `init_data` ADD COLUMN `ttl` INTEGER");
                db.execSQL("ALTER TABLE `init_data` ADD COLUMN `lastInitTime` INTEGER");
                break;
            default:
                db.execSQL("CREATE TABLE IF NOT EXISTS `stored_events` (`eventId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT, `eventProperties` TEXT, `timestamp` INTEGER)");
                break;
        }
    }
}
