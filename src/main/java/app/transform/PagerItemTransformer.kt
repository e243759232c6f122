package app.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/** Shrinks the recipe pager's side pages: full size at the centre, 85% one page away. */
class PagerItemTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1f - 0.15f * min(1f, abs(position))
        page.scaleX = scale
        page.scaleY = scale
    }
}
