/*
 * Switch styled from the theme's switchStyle. Its track tint can be set to a chosen color when
 * checked and a fixed resource color otherwise.
 */
package com.valnetec.cooking.utils.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class CustomSwitchCompat @JvmOverloads
constructor(context: Context, attributeSet: AttributeSet?) :
    SwitchCompat(context, attributeSet, R.attr.switchStyle) {

    private var checkedColor = 0

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.chukong.cocosplay", this, me)
        return super.dispatchTouchEvent(me)
    }

    fun setCheckedColor(@ColorInt color: Int) {
        checkedColor = color

        // ColorStateList picks the first matching state set. The empty set matches every state, so
        // it must stay last as the unchecked fallback.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(
                checkedColor,
                ContextCompat.getColor(context, 2131099724)
            )
        )

        setTrackTintList(colorStateList)
    }
}
