package query

/** The stored mutations and overlays of one user ([uid]). */
data class QueryData(val uid: String)
