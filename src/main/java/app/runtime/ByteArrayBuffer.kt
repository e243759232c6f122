package app.runtime

/** Media3's byte reader, named so by the app's Kotlin files (Java files import ParsableByteArray itself). */
typealias ByteArrayBuffer = androidx.media3.common.util.ParsableByteArray
