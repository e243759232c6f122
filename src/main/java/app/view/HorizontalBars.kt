package app.view

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import app.insets.setWindowInsetsListener

/** Hands this view's window insets to [listener] with its initial padding and margins. */
fun View.horizontalBars(listener: (View, WindowInsetsCompat, Insets, Insets) -> Unit) = setWindowInsetsListener(this, listener)
