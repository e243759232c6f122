package store

import android.database.Cursor
import java.util.function.Consumer

/** Row callback; kind 1: sets flag[0] when a row names the BUILD_OVERLAYS migration. */
class MigrationChecker(val flag: Array<Boolean>, val kind: Int) : Consumer<Cursor> {
    override fun accept(row: Cursor) {
        if (row.getString(0) == "BUILD_OVERLAYS") flag[0] = true
    }
}
