package reports

/** Shared helper whose behaviour is chosen by [kind]; the owners of each kind add what it does. */
open class ReportOptions(@JvmField val kind: Int)
