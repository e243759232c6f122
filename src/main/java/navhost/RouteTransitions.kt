package navhost

/** Transitions of composable destinations, by route. */
object RouteTransitions {
    @JvmField val enterTransitions = HashMap<String?, Any>()
    @JvmField val exitTransitions = HashMap<String?, Any>()
    @JvmField val popEnterTransitions = HashMap<String?, Any>()
    @JvmField val popExitTransitions = HashMap<String?, Any>()
}
