package instrument

import com.facebook.internal.instrument.InstrumentData
import java.io.File

/** A saved instrument report file: its name (to delete it once sent) and its data. */
class ErrorReport(file: File) : Comparable<ErrorReport> {
    val fileName: String = file.name
    private val data: InstrumentData = InstrumentData.Builder.load(file)

    fun isValid(): Boolean = data.isValid

    override fun compareTo(other: ErrorReport): Int = data.compareTo(other.data)

    override fun toString(): String = data.toString()
}
