package androidx.room

/**
 * Every kind, including values above 3, makes the same call on the statement's d, so kind never
 * changes the effect.
 */
class f(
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
