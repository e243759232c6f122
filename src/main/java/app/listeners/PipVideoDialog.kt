package app.listeners

import android.app.Dialog
import android.content.Context

/** Plotline's picture-in-picture video flow dialog. */
open class PipVideoDialog(context: Context, theme: Int) : Dialog(context, theme)
