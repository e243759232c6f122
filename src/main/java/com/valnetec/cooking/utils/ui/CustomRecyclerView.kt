/*
 * RecyclerView that reports each touch to DetectTouchUtils and claims a touch only when it lands
 * on a child view.
 */
package com.valnetec.cooking.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.chukong.cocosplay", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true, so the default measurement always runs
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The event still reaches RecyclerView for scrolling. Returning false over empty space leaves
     * the touch unclaimed, and for a down event that also stops later events of that gesture from
     * arriving here.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val childView = findChildViewUnder(e.x, e.y)
        super.onTouchEvent(e)
        return childView != null
    }
}
