package refs

/** A class named by its package and its (possibly nested) class name, as read from class metadata. */
data class ClassRef(val packageName: String, val className: String)
