// Stand-in for kotlin-reflect's DeserializedDescriptorResolver (R8 name tc.g_2, the app's shrunk copy): f(kotlinClass)
// reads a class's data, null when the class carries no Kotlin metadata.
package tc

class g_2 {
    fun f(kotlinClass: Qd.ReflectKotlinClass): Nc.d_2? =
        if (kotlinClass.a.isAnnotationPresent(Metadata::class.java)) Nc.d_2(kotlinClass.a) else null
}
