@file:Suppress("INVISIBLE_REFERENCE")

package androidx.room

import androidx.sqlite.db.SupportSQLiteQuery

internal class e_2(
    database: QueryInterceptorDatabase,
    query: SupportSQLiteQuery,
    program: QueryInterceptorProgram,
    kind: Int,
) : Runnable {
    @JvmField
    val b: Int = kind

    @JvmField
    val c: QueryInterceptorDatabase = database

    @JvmField
    val d: SupportSQLiteQuery = query

    @JvmField
    val f: QueryInterceptorProgram = program

    override fun run() {
        // Both branches make the same call, so the value of kind never changes the outcome of run.
        if (b != 0) {
            d.sql
            // The call this stands for always ends in a NullPointerException.
            throw NullPointerException()
        } else {
            d.sql
            // The call this stands for always ends in a NullPointerException.
            throw NullPointerException()
        }
    }
}
