package app.account

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The app's bottom-sheet dialog; [kind] names the sheet that made it (settings, claim, conditions, transfer). */
open class SheetDialog(context: Context, theme: Int, val kind: Int) : BottomSheetDialog(context, theme)
