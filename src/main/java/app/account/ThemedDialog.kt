package app.account

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom-sheet dialog of the app's sheet fragments, in the fragment's theme; [kind] names the caller. */
class ThemedDialog(context: Context, theme: Int, val kind: Int) : BottomSheetDialog(context, theme)
