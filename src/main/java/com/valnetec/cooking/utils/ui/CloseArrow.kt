/*
 * Container that inflates the close-arrow layout into itself and lets its children draw outside
 * its bounds. Each touch event goes to DetectTouchUtils before normal dispatch, whose result is
 * returned unchanged.
 */
package com.valnetec.cooking.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class CloseArrow(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var expanded = false
    /**
     * Set only in onFinishInflate, which runs when this view is inflated from XML. A CloseArrow
     * built in code keeps it null.
     */
    var closeArrowScrolled: ImageView? = null

    init {
        inflate(context, R.layout.view_close_arrow, this)
        clipChildren = false
        clipToPadding = false
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.chukong.cocosplay", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        closeArrowScrolled = findViewById(R.id.closeArrowScrolled)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true, so the default measurement always runs
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
