/*
 * Span that applies a given Typeface during both measuring and drawing, so measured widths match
 * the drawn glyphs.
 */
package com.valnetec.cooking.utils.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

    companion object {
        private fun applyTypeface(paint: Paint, typeface: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // Styles the paint had but the new typeface lacks are faked. With a bold-italic paint
            // (3) and a bold typeface (1), 3 and not 1 gives ITALIC, so only the skew is added.
            val fakeStyle = oldStyle and (typeface.style.inv())
            if (fakeStyle and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fakeStyle and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
