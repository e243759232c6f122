/*
 * LinearLayoutManager whose smoothScrollToPosition always throws NullPointerException, so
 * RecyclerView.smoothScrollToPosition fails through it. All other layout behavior is inherited.
 */
package com.valnetec.cooking.utils.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWithSmoothScroller(context: Context?) :
    LinearLayoutManager(context) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Smooth scrolling is not supported by this layout manager
        throw NullPointerException()
    }
}
