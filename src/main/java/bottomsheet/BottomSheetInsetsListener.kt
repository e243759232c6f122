package bottomsheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Keeps a sheet clear of the status bar while it is pulled up under it. */
class BottomSheetInsetsListener(private val sheetView: View, private val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    private val initialPaddingTop = sheetView.paddingTop
    private var window: Window? = null

    fun applyToWindow(window: Window?) {
        this.window = window
        setPaddingForPosition(sheetView)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = setPaddingForPosition(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = setPaddingForPosition(bottomSheet)

    private fun setPaddingForPosition(bottomSheet: View) {
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val paddingTop = if (bottomSheet.top < top) top - bottomSheet.top else initialPaddingTop
        bottomSheet.setPadding(bottomSheet.paddingLeft, paddingTop, bottomSheet.paddingRight, bottomSheet.paddingBottom)
    }
}
