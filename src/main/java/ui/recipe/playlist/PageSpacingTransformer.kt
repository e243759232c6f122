/*
 * Moves each ViewPager2 page toward the centre in proportion to its position, shrinks and fades
 * the page's like icon as it leaves the centre, and slides three text views sideways by a fixed
 * amount per page.
 */
package ui.recipe.playlist

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.valnetec.cooking.R
import kotlin.math.abs
import kotlin.math.max

class PageSpacingTransformer(
    private val wideOffset: Int,
    private val narrowOffset: Int,
    private val spacing: Float
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Assumes the page sits directly inside the pager's internal RecyclerView; any other
        // parent chain makes this cast fail.
        val viewPager = page.parent.parent as ViewPager2
        // With wideOffset 118 and narrowOffset 108, a page at position 1 moves by -344 px; RTL
        // negates the horizontal shift.
        val offset = position * -(2 * wideOffset + narrowOffset)
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            page.translationY = offset
        }
        val image = page.findViewById<ImageView>(R.id.recipe_item_like)
        // Position 0.5 on either side gives scale 0.7 and alpha 0; from position 1 outward the
        // scale stays at 0.4.
        image.scaleX = max(0.4, 1.0 - abs(position) * 0.6).toFloat()
        image.scaleY = max(0.4, 1.0 - abs(position) * 0.6).toFloat()
        image.alpha = 1 + abs(position) * -2
        page.findViewById<AppCompatTextView>(R.id.recipe_item_title).translationX = spacing * position
        page.findViewById<AppCompatTextView>(R.id.recipe_sub_title).translationX = spacing * position
        page.findViewById<AppCompatTextView>(R.id.recipe_item_info).translationX = spacing * position

    }
}
