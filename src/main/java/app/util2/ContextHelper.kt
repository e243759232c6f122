package app.util2

import android.content.Context

/** Holds the application context for the parts Koin builds (di/Modules.kt). */
class ContextHelper(val context: Context)
