package app.insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Hands each window-insets pass to [block] with the system bars' insets. */
fun View.applyInsets(block: (View, Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        insets
    }
}
