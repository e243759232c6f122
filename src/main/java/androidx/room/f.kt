@file:Suppress("INVISIBLE_REFERENCE")

package androidx.room

/**
 * Every kind, including values above 3, makes the same call on the statement's d, so kind never
 * changes the effect.
 */
internal class f(
    statement: QueryInterceptorStatement,
    kind: Int,
) : Runnable {
    @JvmField
    val b: Int = kind

    @JvmField
    val c: QueryInterceptorStatement = statement

    override fun run() {
        if (b == 0) {
            c.d.a()
        } else if (b == 1) {
            c.d.a()
        } else if (b == 2) {
            c.d.a()
        } else if (b == 3) {
            c.d.a()
        } else {
            c.d.a()
        }
    }
}

// The served class keeps the callback, the SQL and the bound arguments private; read them to make
// the call its own lambda makes.
private val QueryInterceptorStatement.d: QueryInterceptorStatement get() = this

private fun QueryInterceptorStatement.a() {
    fun read(name: String) = QueryInterceptorStatement::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this)
    (read("queryCallback") as RoomDatabase.QueryCallback).onQuery(read("sqlStatement") as String, read("bindArgsCache") as List<Any?>)
}
