package metadata.filter

/**
 * A declaration's visibility as Kotlin metadata describes it. compareTo orders two visibilities
 * (private < internal < public) and gives null when they have no order (local, or unknown pairs).
 */
abstract class Visibility(val name: String, val isPublicAPI: Boolean) {
    open val displayName: String
        get() = name

    open fun compareTo(other: Visibility): Int? {
        if (this === other) return 0
        val first = order[this.javaClass] ?: return null
        val second = order[other.javaClass] ?: return null
        return if (first == second) null else first - second
    }

    open fun normalize(): Visibility = this

    final override fun toString() = displayName

    private companion object {
        val order = mapOf(PrivateVisibility::class.java to 0, InternalVisibility::class.java to 1, PublicVisibility::class.java to 2)
    }
}

class PublicVisibility private constructor() : Visibility("public", true) {
    companion object {
        @JvmField
        val INSTANCE = PublicVisibility()
    }
}

class PrivateVisibility private constructor() : Visibility("private", false) {
    companion object {
        @JvmField
        val INSTANCE = PrivateVisibility()
    }
}

class InternalVisibility private constructor() : Visibility("internal", false) {
    companion object {
        @JvmField
        val INSTANCE = InternalVisibility()
    }
}

class LocalVisibility private constructor() : Visibility("local", false) {
    companion object {
        @JvmField
        val INSTANCE = LocalVisibility()
    }
}
