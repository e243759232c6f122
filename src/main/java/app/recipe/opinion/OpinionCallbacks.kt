package app.recipe.opinion

import app.util2.KeyboardVisibilityListener
import com.valnetec.cooking.ui.recipe.opinion.OpinionActivity

/** Keys the opinion screen's keyboard listener and hands it the screen whose layout it moves. */
class OpinionCallbacks(val host: OpinionActivity) : KeyboardVisibilityListener
