package persistence

import so.plotline.insights.Database.UserDatabase

/** Inserts stored events into the Plotline database (kind 4). */
class UserInsertAdapter(val database: UserDatabase, val kind: Int)
