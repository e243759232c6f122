package campaigns

/** A campaign assigned to a story entry. */
class Assignment(@JvmField val id: String?)
