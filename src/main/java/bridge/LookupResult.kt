package bridge

/** A Kotlin class found by a class finder (kind kept from the merged class). */
class LookupResult(val kotlinClass: Any, val kind: Int)
