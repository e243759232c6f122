/*
 * Carries a snackbar's message, action label, gravity and callback; style and position are fixed
 * at 0 and duration at 3000.
 */
package app.recipe.ui

import android.text.SpannableString
import android.view.Gravity

class SnackbarParams(
        val message: String?,
        val text: SpannableString?,
        val actionText: String? = null,
        val gravity: Int = Gravity.BOTTOM,
        val callback: () -> Unit = {}
    ) {
        val style = 0
        val position = 0
        val duration = 3000
    }
