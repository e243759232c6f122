package trimming

interface StackTraceTrimmingStrategy {
    fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement>
}
