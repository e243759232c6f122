package navhost

import androidx.navigation.NavDestination

/** A destination whose screen is the composable content. */
class ComposableDestination(navigator: ComposableNavigator, val content: Any?) : NavDestination(navigator)
