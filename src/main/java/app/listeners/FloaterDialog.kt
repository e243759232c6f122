package app.listeners

import android.app.Dialog
import android.content.Context

/** Plotline's floating flow dialog that slides in from a screen edge. */
open class FloaterDialog(context: Context, theme: Int) : Dialog(context, theme)
