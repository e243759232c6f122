package store

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import query.QueryData
import java.util.function.Consumer
import java.util.function.Supplier

/** The local document store on SQLite: SQL queries, transactions, and per-user mutation plans and overlay indexes. */
open class SqlStore(val db: SQLiteDatabase, val account: DocumentAccount) {
    /** Reads stored documents by key. */
    interface DocumentAccount {
        fun lookupAll(keys: Set<String>): Map<String, Any?>
    }

    /** A queued write and the document keys it touches. */
    interface Mutation {
        fun keys(): Collection<String>
    }

    /** A user's queued mutations. */
    fun interface Plan {
        fun mutations(): List<Mutation>
    }

    class Query(private val db: SQLiteDatabase, private val sql: String, private val args: Array<String>?) {
        fun openCursor(): Cursor = db.rawQuery(sql, args)

        fun forEachRow(consumer: Consumer<Cursor>) {
            openCursor().use { c ->
                while (c.moveToNext()) consumer.accept(c)
            }
        }
    }

    /** Per-user overlay state the executor writes to. */
    val overlays = HashMap<String, MutableMap<String, Any?>>()
    val mutationQueues = HashMap<String, MutableList<Mutation>>()

    fun query(sql: String, vararg args: String): Query = Query(db, sql, if (args.isEmpty()) null else arrayOf(*args))

    fun exec(sql: String, vararg args: Any?) = db.execSQL(sql, arrayOf(*args))

    fun <T> runTransaction(name: String, action: Supplier<T>): T {
        db.beginTransaction()
        try {
            val result = action.get()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    fun runTransaction(name: String, action: Runnable) {
        runTransaction(name, Supplier { action.run() })
    }

    fun metaFor(queryData: QueryData): String = queryData.uid

    fun plan(queryData: QueryData, meta: String): Plan {
        val queue = mutationQueues[meta] ?: emptyList<Mutation>()
        return Plan { queue }
    }

    fun indexFor(queryData: QueryData): MutableMap<String, Any?> = overlays.getOrPut(queryData.uid) { HashMap() }
}
