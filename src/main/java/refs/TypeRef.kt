package refs

/** A simple (unqualified) name of a class, member or enum entry. */
data class TypeRef(val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun identifier(name: String): TypeRef = TypeRef(name)
    }
}
