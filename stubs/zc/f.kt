// Stand-in for kotlin-reflect's JvmMetadataVersion (R8 name zc.f, the app's shrunk copy): g = the current version.
package zc

class f private constructor() {
    companion object {
        @JvmField
        val g = metadata.MetadataVersion(KotlinVersion.CURRENT.major, KotlinVersion.CURRENT.minor, 0)
    }
}
