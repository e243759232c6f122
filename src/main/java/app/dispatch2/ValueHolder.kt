package app.dispatch2

import java.io.File
import java.io.FileOutputStream
import java.util.Properties

/**
 * Three slots used as a pair of request parts or as a properties store: [first] the logger,
 * [second] the Properties, [third] their file.
 */
class ValueHolder {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /** Writes the properties to their file. */
    fun save() {
        try {
            FileOutputStream(third as File).use { (second as Properties).store(it, null) }
        } catch (e: Exception) {
            (first as logging.ErrorLogger?)?.error("Failed to save property file with path " + (third as File).absolutePath)
        }
    }

    fun put(key: String, value: String) {
        (second as Properties).setProperty(key, value)
        save()
    }
}
