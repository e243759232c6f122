/*
 * Room implementation of UserDatabase. It builds the SQLite open helper around
 * UserDatabaseOpenHelper and the schema hashes, and tracks changes to the six tables. It can wipe
 * them all in one transaction. Each accessor lazily creates its dispatcher once, using
 * double-checked locking on a volatile field. The five KeyDispatcher instances differ only by the
 * integer passed at construction (1 to 5), while storedEventDao uses a ModeDispatcher.
 */
package so.plotline.insights.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dispatch2.ModeDispatcher;

import app.user.KeyDispatcher;

import app.insights.db.UserDatabaseOpenHelper;

import java.util.HashMap;
import java.util.List;

public final class UserDatabase_Impl extends UserDatabase {
    /**
     * Volatile so the unlocked first read in each accessor sees a fully constructed dispatcher
     * published by another thread.
     */
    public volatile KeyDispatcher attributeDao;
    public volatile KeyDispatcher eventDao;
    public volatile KeyDispatcher initDataDao;
    public volatile ModeDispatcher storedEventDao;
    public volatile KeyDispatcher storyviewDao;
    public volatile KeyDispatcher widgetDataDao;

    /** The open delegate's view of Room's callbacks and database (the generated inner class reads them directly). */
    public final List<? extends RoomDatabase.Callback> getCallbacks() {
        return this.mCallbacks;
    }

    /**
     * Lets the open delegate store the opened database into Room's protected mDatabase field.
     */
    public final void setDatabase(SupportSQLiteDatabase database) {
        this.mDatabase = database;
    }

    @Override
    public final void internalInitInvalidationTracker(SupportSQLiteDatabase database) {
        // Widens Room's protected initializer so it can be called from outside this class.
        super.internalInitInvalidationTracker(database);
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread (unless main-thread queries were allowed), because
        // the deletes and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabaseWriteLock = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so a failure in any of them rolls every table
            // back.
            super.beginTransaction();
            supportSQLiteDatabaseWriteLock.execSQL("DELETE FROM `events`");
            supportSQLiteDatabaseWriteLock.execSQL("DELETE FROM `attributes`");
            supportSQLiteDatabaseWriteLock.execSQL("DELETE FROM `widget_data`");
            supportSQLiteDatabaseWriteLock.execSQL("DELETE FROM `init_data`");
            supportSQLiteDatabaseWriteLock.execSQL("DELETE FROM `storyview`");
            supportSQLiteDatabaseWriteLock.execSQL("DELETE FROM `stored_events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction ends because SQLite refuses
            // VACUUM inside a transaction. The inTransaction check skips it when an outer
            // transaction is still open.
            supportSQLiteDatabaseWriteLock.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!supportSQLiteDatabaseWriteLock.inTransaction()) {
                supportSQLiteDatabaseWriteLock.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, and the six table names must match the entities'
        // table names, or observers of a renamed table will not be notified.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "events", "attributes", "widget_data", "init_data", "storyview", "stored_events");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two strings are the schema hashes RoomOpenHelper compares with the one stored in the
        // database when it opens.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.Companion.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new UserDatabaseOpenHelper(this), "a116ace0a906de2493090886c77e5b3a", "01fc0b09daf110a4d2b96e790c43f536")).build());
    }

    @Override
    public final KeyDispatcher eventDao() {
        KeyDispatcher keyDispatcher;
        if (this.eventDao != null) {
            return this.eventDao;
        }
        synchronized (this) {
            if (this.eventDao == null) {
                this.eventDao = new KeyDispatcher(this, 1);
            }
            keyDispatcher = this.eventDao;
        }
        return keyDispatcher;
    }

    @Override
    public final KeyDispatcher attributeDao() {
        KeyDispatcher keyDispatcher;
        if (this.attributeDao != null) {
            return this.attributeDao;
        }
        synchronized (this) {
            if (this.attributeDao == null) {
                this.attributeDao = new KeyDispatcher(this, 2);
            }
            keyDispatcher = this.attributeDao;
        }
        return keyDispatcher;
    }

    @Override
    public final KeyDispatcher widgetDataDao() {
        KeyDispatcher keyDispatcher;
        if (this.widgetDataDao != null) {
            return this.widgetDataDao;
        }
        synchronized (this) {
            if (this.widgetDataDao == null) {
                this.widgetDataDao = new KeyDispatcher(this, 3);
            }
            keyDispatcher = this.widgetDataDao;
        }
        return keyDispatcher;
    }

    @Override
    public final KeyDispatcher initDataDao() {
        KeyDispatcher keyDispatcher;
        if (this.initDataDao != null) {
            return this.initDataDao;
        }
        synchronized (this) {
            if (this.initDataDao == null) {
                this.initDataDao = new KeyDispatcher(this, 4);
            }
            keyDispatcher = this.initDataDao;
        }
        return keyDispatcher;
    }

    @Override
    public final KeyDispatcher storyviewDao() {
        KeyDispatcher keyDispatcher;
        if (this.storyviewDao != null) {
            return this.storyviewDao;
        }
        synchronized (this) {
            if (this.storyviewDao == null) {
                this.storyviewDao = new KeyDispatcher(this, 5);
            }
            keyDispatcher = this.storyviewDao;
        }
        return keyDispatcher;
    }

    @Override
    public final ModeDispatcher storedEventDao() {
        ModeDispatcher v;
        if (this.storedEventDao != null) {
            return this.storedEventDao;
        }
        synchronized (this) {
            if (this.storedEventDao == null) {
                // Unlike the other accessors, this one passes no integer.
                this.storedEventDao = new ModeDispatcher(this);
            }
            v = this.storedEventDao;
        }
        return v;
    }
}
