package plotlineui

import android.app.Dialog
import android.content.Context

/** The dialog a Plotline study is shown in. */
open class StudyDialog(context: Context, theme: Int) : Dialog(context, theme)
