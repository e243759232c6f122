package base

import android.text.SpannableString
import android.view.Gravity
import app.recipe.ui.BaseActivity
import app.recipe.ui.SnackbarParams

/**
 * The message parameters in the R8 default-argument form (message, text, actionText, gravity, callback,
 * mask): set bits of [mask] leave a value at its default; bit 6 clear keeps the given gravity.
 */
fun DialogMessage(message: String?, text: SpannableString?, actionText: String?, gravity: Int, callback: (() -> Unit)?, mask: Int) =
    SnackbarParams(message, text, actionText, if (mask and 64 == 0) gravity else Gravity.BOTTOM, callback ?: {})

/** Shows [params] the way submitData does. */
fun BaseActivity.showMessage(params: SnackbarParams) = submitData(params)
