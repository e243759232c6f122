package metadata

/** A Kotlin metadata version such as 1.9.0. */
class MetadataVersion(vararg val numbers: Int)
