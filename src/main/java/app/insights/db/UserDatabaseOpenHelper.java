/*
 * Tells Room how to create, drop, open and check the six-table database behind UserDatabase_Impl.
 * Room's open helper calls createAllTables on a fresh database and dropAllTables when it discards
 * the schema. Around migrations it calls onPreMigrate, then validateMigration and onPostMigrate,
 * and it calls onOpen once the connection is ready. createAllTables and validateMigration describe
 * the same columns, so any change to a table's shape has to match in both, as well as in the
 * column lists of EntityInserter and SharedStatement.
 */
package app.insights.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

import so.plotline.insights.Database.UserDatabase_Impl;

public final class UserDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    /**
     * The database that owns this helper. onOpen attaches the live connection to it and runs its
     * registered callbacks.
     */
    public final UserDatabase_Impl database;

    public UserDatabaseOpenHelper(UserDatabase_Impl userDatabase_Impl) {
        // Passes 6 to Room as the schema version this delegate describes.
        super(6);
        this.database = userDatabase_Impl;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running it against a database that already has these
     * tables leaves those tables and their rows untouched. events, attributes, widget_data and
     * storyview are keyed on a NOT NULL text column, while init_data and stored_events use an
     * AUTOINCREMENT integer key.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The cast requires the framework-backed SQLite implementation; any other
        // SupportSQLiteDatabase throws ClassCastException here, and the same holds in
        // dropAllTables and onOpen.
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eventName` TEXT NOT NULL, `count` INTEGER, `first_used` INTEGER, `last_used` INTEGER, `timestamps` TEXT, `properties` TEXT, PRIMARY KEY(`eventName`))");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `attributes` (`attributeName` TEXT NOT NULL, `attribute_value` TEXT, PRIMARY KEY(`attributeName`))");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `widget_data` (`clientElementId` TEXT NOT NULL, `widgetData` TEXT, `lastUpdated` INTEGER, PRIMARY KEY(`clientElementId`))");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `init_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initData` TEXT, `lastInitTime` INTEGER, `ttl` INTEGER)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `storyview` (`storyId` TEXT NOT NULL, `last_viewed_slide_index` INTEGER, `lastUpdated` INTEGER, PRIMARY KEY(`storyId`))");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `stored_events` (`eventId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT, `eventProperties` TEXT, `timestamp` INTEGER)");
        // room_master_table keeps one row with id 42 holding the schema identity hash, which Room
        // compares on later opens. INSERT OR REPLACE keeps it at a single row however often this
        // runs.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a116ace0a906de2493090886c77e5b3a')");
    }

    /**
     * Drops each of the six entity tables but leaves room_master_table in place. IF EXISTS keeps a
     * partly created database from failing here.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `events`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `attributes`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `widget_data`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `init_data`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `storyview`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `stored_events`");
    }

    /**
     * Runs after the tables are first created. Each registered callback is cast to
     * RoomDatabase.Callback and only getClass is called on it, so an entry of another type throws
     * ClassCastException. A null callback list skips the loop.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        UserDatabase_Impl userDatabase_Impl = this.database;
        if (userDatabase_Impl.getCallbacks() != null) {
            int size = userDatabase_Impl.getCallbacks().size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) userDatabase_Impl.getCallbacks().get(i)).getClass();
            }
        }
    }

    /**
     * The order matters here. The connection is handed to the database and its invalidation
     * tracker is set up before any callback's onOpen runs, so callbacks see a database that is
     * already attached.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        UserDatabase_Impl userDatabase_Impl = this.database;
        userDatabase_Impl.setDatabase(frameworkSQLiteDatabase);
        userDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (userDatabase_Impl.getCallbacks() != null) {
            int size = userDatabase_Impl.getCallbacks().size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) userDatabase_Impl.getCallbacks().get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Nothing runs after migrations.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    /**
     * Removes Room's FTS sync triggers before migrations run; createAllTables declares no FTS
     * tables.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    /**
     * Rebuilds the expected description of each table and compares it with what TableInfo.read
     * finds in the live database. The check stops at the first mismatch with an
     * IllegalStateException that prints both descriptions. Tables are checked in this order:
     * events, attributes, widget_data, init_data, storyview, stored_events.
     */
    @Override
    public final void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Map capacity equals the table's column count, which is six for events.
        HashMap hashMap = new HashMap(6);
        // Column arguments are the name, the declared type, the NOT NULL flag, the position in the
        // primary key (1 for the key column, 0 otherwise) and the default value (none). eventName
        // is the only key column, so it gets true and 1.
        hashMap.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 1, null, 0));
        hashMap.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, 0));
        hashMap.put("first_used", new TableInfo.Column("first_used", "INTEGER", false, 0, null, 0));
        hashMap.put("last_used", new TableInfo.Column("last_used", "INTEGER", false, 0, null, 0));
        hashMap.put("timestamps", new TableInfo.Column("timestamps", "TEXT", false, 0, null, 0));
        hashMap.put("properties", new TableInfo.Column("properties", "TEXT", false, 0, null, 0));
        // Empty foreign-key and index sets, since none of the expected tables declares either.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("events", hashMap, hashSet, hashSet2);
        TableInfo found = TableInfo.read(supportSQLiteDatabase, "events");
        // A column that is missing, extra or has a different type, nullability or key position
        // makes this comparison fail.
        if (!tableInfo.equals(found)) {
            throw new IllegalStateException("Migration didn't properly handle events(so.plotline.insights.Database.Event).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
        }
        HashMap hashMap2 = new HashMap(2);
        hashMap2.put("attributeName", new TableInfo.Column("attributeName", "TEXT", true, 1, null, 0));
        hashMap2.put("attribute_value", new TableInfo.Column("attribute_value", "TEXT", false, 0, null, 0));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("attributes", hashMap2, hashSet3, hashSet4);
        TableInfo found2 = TableInfo.read(supportSQLiteDatabase, "attributes");
        if (!tableInfo2.equals(found2)) {
            throw new IllegalStateException("Migration didn't properly handle attributes(so.plotline.insights.Database.Attribute).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
        }
        HashMap hashMap3 = new HashMap(3);
        hashMap3.put("clientElementId", new TableInfo.Column("clientElementId", "TEXT", true, 1, null, 0));
        hashMap3.put("widgetData", new TableInfo.Column("widgetData", "TEXT", false, 0, null, 0));
        hashMap3.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, 0));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("widget_data", hashMap3, hashSet5, hashSet6);
        TableInfo found3 = TableInfo.read(supportSQLiteDatabase, "widget_data");
        if (!tableInfo3.equals(found3)) {
            throw new IllegalStateException("Migration didn't properly handle widget_data(so.plotline.insights.Database.WidgetData).\n Expected:\n" + tableInfo3 + "\n Found:\n" + found3);
        }
        HashMap hashMap4 = new HashMap(4);
        // id is NOT NULL and at primary key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT
        // in createAllTables.
        hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 0));
        hashMap4.put("initData", new TableInfo.Column("initData", "TEXT", false, 0, null, 0));
        hashMap4.put("lastInitTime", new TableInfo.Column("lastInitTime", "INTEGER", false, 0, null, 0));
        hashMap4.put("ttl", new TableInfo.Column("ttl", "INTEGER", false, 0, null, 0));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("init_data", hashMap4, hashSet7, hashSet8);
        TableInfo found4 = TableInfo.read(supportSQLiteDatabase, "init_data");
        if (!tableInfo4.equals(found4)) {
            throw new IllegalStateException("Migration didn't properly handle init_data(so.plotline.insights.Database.InitData).\n Expected:\n" + tableInfo4 + "\n Found:\n" + found4);
        }
        HashMap hashMap5 = new HashMap(3);
        hashMap5.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 1, null, 0));
        hashMap5.put("last_viewed_slide_index", new TableInfo.Column("last_viewed_slide_index", "INTEGER", false, 0, null, 0));
        hashMap5.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, 0));
        HashSet hashSet9 = new HashSet(0);
        HashSet hashSet10 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("storyview", hashMap5, hashSet9, hashSet10);
        TableInfo found5 = TableInfo.read(supportSQLiteDatabase, "storyview");
        if (!tableInfo5.equals(found5)) {
            throw new IllegalStateException("Migration didn't properly handle storyview(so.plotline.insights.Database.StoryView).\n Expected:\n" + tableInfo5 + "\n Found:\n" + found5);
        }
        HashMap hashMap6 = new HashMap(4);
        // eventId mirrors the init_data id: an integer key at position 1, while the other three
        // columns may be null.
        hashMap6.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 0));
        hashMap6.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, 0));
        hashMap6.put("eventProperties", new TableInfo.Column("eventProperties", "TEXT", false, 0, null, 0));
        hashMap6.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 0));
        HashSet hashSet11 = new HashSet(0);
        HashSet hashSet12 = new HashSet(0);
        TableInfo tableInfo6 = new TableInfo("stored_events", hashMap6, hashSet11, hashSet12);
        TableInfo found6 = TableInfo.read(supportSQLiteDatabase, "stored_events");
        if (!tableInfo6.equals(found6)) {
            throw new IllegalStateException("Migration didn't properly handle stored_events(so.plotline.insights.Database.StoredEvent).\n Expected:\n" + tableInfo6 + "\n Found:\n" + found6);
        }
    }
}
