package util

import java.io.File
import java.io.IOException

object FileUtils {
    /** Creates [directory] if missing; a file in its place is an error. */
    @JvmStatic
    fun ensureDirectory(directory: File) {
        if (directory.exists()) {
            if (!directory.isDirectory) throw IOException(directory.absolutePath + " is not a directory")
        } else if (!directory.mkdirs()) {
            throw IOException("Could not create directory at " + directory.absolutePath)
        }
    }
}
