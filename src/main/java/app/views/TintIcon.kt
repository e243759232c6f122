package app.views

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.widget.ImageView

/** Animates the icon's colour filter from [from] to [to] over 100 ms (the profile toolbar's fade). */
fun ImageView.tintIcon(from: Int, to: Int) {
    ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
        duration = 100
        addUpdateListener { setColorFilter(it.animatedValue as Int) }
    }.start()
}
