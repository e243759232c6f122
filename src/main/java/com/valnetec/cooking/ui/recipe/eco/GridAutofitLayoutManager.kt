package com.valnetec.cooking.ui.recipe.eco

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A GridLayoutManager with as many columns of [columnWidth] px as fit its width (48 dp unless given). */
class GridAutofitLayoutManager(
    context: Context,
    private val columnWidth: Int = (48 * context.resources.displayMetrics.density).toInt()
) : GridLayoutManager(context, 1) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val space = if (orientation == VERTICAL) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
        if (space > 0 && columnWidth > 0) spanCount = maxOf(1, space / columnWidth)
        super.onLayoutChildren(recycler, state)
    }
}
