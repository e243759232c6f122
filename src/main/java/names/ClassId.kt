package names

/** A class named by its package and its name relative to it (nested names joined by '.'). */
class ClassId(val packageFqName: Name, val relativeClassName: Name) {
    /** A dotted name; the empty name is the root package. */
    class Name(private val name: String) {
        fun asString(): String = name

        fun isRoot(): Boolean = name.isEmpty()

        override fun toString(): String = name
    }
}
