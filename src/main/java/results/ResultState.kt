package results

/** The state a data request reports: its value once loaded, or the error it failed with. */
sealed class ResultState

class ResultSuccess(@JvmField val value: Any?) : ResultState()

class ResultError(@JvmField val message: String?) : ResultState()
