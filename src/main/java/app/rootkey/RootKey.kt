package app.rootkey

/**
 * Prints only the name, so a default key prints as _root_.
 */
data class RootKey(val rootName: String = "_root_")
{
	override fun toString() = rootName
}
