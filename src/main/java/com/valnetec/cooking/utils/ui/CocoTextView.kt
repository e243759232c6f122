/*
 * Styled text view that takes its size, outline and shadow from a TextSizeStyle chosen in XML. It
 * also applies a fixed semibold font, tight letter spacing and an optional -4 degree tilt. When
 * the style has a positive strokeWidth, onDraw replaces normal drawing with two StaticLayout
 * passes: a shadowed fill, then a black outline. The extra compound padding reserves room for that
 * outline. While those passes run, drawingShadow makes invalidate() do nothing.
 */
package com.valnetec.cooking.utils.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import util.DensityUtils as DensityHelper
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import styles.TextSizeStyle
import java.util.Locale

/**
 * Custom textview. Sets the font and styling depending on the textSizeStyle.
 */
class CocoTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    private var textSizeStyle: TextSizeStyle = TextSizeStyle.SMALL
    private val rotated: Boolean
    private val allCaps: Boolean
    private var drawingShadow = false

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CocoTextView)
        // Attribute 1 is used as an index into TextSizeStyle entries, so an absent value gives the
        // first entry. An index past the last entry throws.
        textSizeStyle = TextSizeStyle.entries.toTypedArray()[styledAttrs.getInt(1, 0)]
        rotated = styledAttrs.getBoolean(0, false)
        styledAttrs.recycle()
        val textAllCaps = intArrayOf(android.R.attr.textAllCaps)
        val styledAttrs2 = context.obtainStyledAttributes(attrs, textAllCaps)
        // textAllCaps is a platform attribute, so it is read with its own attribute array rather
        // than the custom styleable.
        allCaps = styledAttrs2.getBoolean(0, false)
        styledAttrs2.recycle()
        val textFont = ResourcesCompat.getFont(context, R.font.oswald_semibold)
        letterSpacing = -0.03f
        setTypeface(textFont)
        if (rotated) {
            rotation = -4f
        }
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeStyle.textSize.toFloat())
        // Upper-casing happens once here, so text set after construction is not converted by this
        // class.
        text = if (allCaps) {
            text.toString().uppercase(Locale.getDefault())
        } else {
            text
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.chukong.cocosplay", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun getCompoundPaddingLeft(): Int {
        // Adds strokeWidth, truncated to whole pixels, on each side. A width of 2.5 adds 2.
        return super.getCompoundPaddingLeft() + textSizeStyle.strokeWidth.toInt()
    }

    override fun getCompoundPaddingRight(): Int {
        return super.getCompoundPaddingRight() + textSizeStyle.strokeWidth.toInt()
    }

    protected override fun onDraw(canvas: Canvas) {
        if (textSizeStyle.strokeWidth > 0) {
            drawingShadow = true
            val inkPaint = TextPaint(getPaint())
            // The radius is shadow.first, and shadow.second serves as both the x and y offset. The
            // shadow color is opaque black.
            inkPaint.setShadowLayer(
                textSizeStyle.shadow.first.toFloat(),
                textSizeStyle.shadow.second.toFloat(),
                textSizeStyle.shadow.second.toFloat(), -0x1000000
            )
            inkPaint.style = Paint.Style.FILL
            inkPaint.color = getTextColors().defaultColor
            val alignment: Layout.Alignment
            // Only gravity exactly equal to CENTER centers the text. Any other value, including
            // CENTER_HORIZONTAL alone, aligns to the start.
            alignment = if (gravity == Gravity.CENTER) {
                Layout.Alignment.ALIGN_CENTER
            } else {
                Layout.Alignment.ALIGN_NORMAL
            }
            val layout = StaticLayout.Builder
                .obtain(getText(), 0, getText().length, inkPaint, getWidth())
                .setAlignment(alignment)
                .setMaxLines(getMaxLines())
                .setEllipsize(if (getMaxLines() >= 1) TextUtils.TruncateAt.END else null)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .build()
            layout.draw(canvas)
            // The outline pass redraws the same layout with the shadow removed (radius 0), so the
            // outline sits on top of the fill without a second shadow.
            inkPaint.style = Paint.Style.STROKE
            inkPaint.strokeWidth = textSizeStyle.strokeWidth
            inkPaint.setShadowLayer(0f, DensityHelper.dpToPx(0f), DensityHelper.dpToPx(0f), -0x1000000)
            inkPaint.color = -0x1000000
            layout.draw(canvas)
            drawingShadow = false
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true, so the default measurement always runs
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun invalidate() {
        if (drawingShadow) {
            return
        }
        super.invalidate()
    }
}
