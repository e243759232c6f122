package utils

import android.content.res.Resources
import android.graphics.Point

/** The display size in pixels (the app's Koin Resources). */
val Resources.size: Point get() = Point(displayMetrics.widthPixels, displayMetrics.heightPixels)
