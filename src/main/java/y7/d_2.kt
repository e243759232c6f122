package y7

/** OneSignal's SQLite database: the delete the session pruner runs. */
interface d_2 {
    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?)
}
