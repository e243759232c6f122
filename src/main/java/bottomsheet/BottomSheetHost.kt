package bottomsheet

import android.view.Window
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A sheet dialog's parts: its sheet, window and behavior callbacks, and the insets callback in use. */
class BottomSheetHost(@JvmField val sheetView: FrameLayout, @JvmField val window: Window?, @JvmField val behavior: Callbacks) {
    @JvmField
    var edgeToEdgeCallback: BottomSheetInsetsListener? = null

    /** The callbacks the sheet's behavior tells of its moves. */
    class Callbacks {
        @JvmField
        val W = ArrayList<BottomSheetBehavior.BottomSheetCallback?>()
    }
}
