package mapping

import descriptors.ClassNode

/** Maps a class to the class it stands for on this platform, or null when it maps to itself. */
fun interface ClassMapper {
    fun map(node: ClassNode): ClassNode?
}
