package com.valnetec.cooking.utils.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreCachingLayoutManager(context: Context?) : LinearLayoutManager(context) {

    // Extra pixels laid out beyond the visible area so items are cached ahead
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // The value is fixed in pixels rather than dp, so how far ahead items are cached varies
        // with screen density.
        return 600
    }
}
