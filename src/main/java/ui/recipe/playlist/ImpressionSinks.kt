package ui.recipe.playlist

import android.os.Bundle
import app.util2.AnalyticsTracker

/** The pager's impression sinks: the event client and the bundle logger both report through the app's tracker. */
val AnalyticsTracker.eventClient: AnalyticsTracker get() = this

val AnalyticsTracker.eventLogger: AnalyticsTracker get() = this

/** Logs [name] with the bundle's entries as its properties. */
fun AnalyticsTracker.logEvent(params: Bundle, name: String) =
    logEvent(name, params.keySet().associateWith { @Suppress("DEPRECATION") params.get(it) })

private val impressionCountsByRecipe = HashMap<String, Int>()

/** How often each recipe was shown in the pager this run (recipe id -> count). */
val AnalyticsTracker.impressionCounts: MutableMap<String, Int> get() = impressionCountsByRecipe
