// Stand-in for kotlin-reflect's KotlinClassFinder helpers (R8 name Qd.c_2, the app's shrunk copy): n(finder, classId,
// version) is the Kotlin class the finder finds, as a ReflectKotlinClass.
package Qd

object c_2 {
    @JvmStatic
    fun n(finder: b0.a_2, classId: Ac.b_2, version: metadata.MetadataVersion): ReflectKotlinClass? =
        finder.findKotlinClass(classId, version)?.let { ReflectKotlinClass(it.kotlinClass as Class<*>) }
}

/** A Kotlin class read through reflection: a = the class. */
class ReflectKotlinClass(@JvmField val a: Class<*>)
