package com.valnetec.cooking.ui.recipe.video

import app.recipe.details.RecipeOpinionViewModel
import java.util.WeakHashMap

/** What the video screen counts while it plays: how often the shown step changed. */
class PlaybackStats {
    var stepChangeCount = 0
}

private val statsByViewModel = WeakHashMap<RecipeOpinionViewModel, PlaybackStats>()

/** The playback counts of this view model's video screen. */
fun RecipeOpinionViewModel.playbackStats(): PlaybackStats = statsByViewModel.getOrPut(this) { PlaybackStats() }
