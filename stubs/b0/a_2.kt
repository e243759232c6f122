// Stand-in for kotlin-reflect's KotlinClassFinder (R8 name b0.a_2, the app's shrunk copy).
package b0

interface a_2 {
    fun findKotlinClass(classId: Ac.b_2, jvmMetadataVersion: metadata.MetadataVersion): bridge.LookupResult?
}
