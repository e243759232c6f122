package com.valnetec.cooking.ui.recipe.eco

import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A vertical grid whose column count is as many [columnWidthDp]-wide columns as fit the list's width. */
class GridAutofitLayoutManager(context: Context, columnWidthDp: Float = 48f) : GridLayoutManager(context, 1) {
    private val columnWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, columnWidthDp, context.resources.displayMetrics
    ).toInt()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val available = width - paddingLeft - paddingRight
        if (available > 0) spanCount = maxOf(1, available / columnWidth)
        super.onLayoutChildren(recycler, state)
    }
}
