package app.account

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The dialog the settings sheet is shown in. */
class SettingsDialog(context: Context, theme: Int, val kind: Int) : BottomSheetDialog(context, theme)
