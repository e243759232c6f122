package app.database.cleanup

import x7.d_2
import y7.b_2

object SessionDurationPruner {
    // Removes session duration outcomes that were recorded without any session time.
    fun run(databaseProvider: d_2) {
        ((databaseProvider as b_2).os as y7.d_2).delete("outcome", "name = \"os__session_duration\" AND session_time = 0", null)
    }
}
