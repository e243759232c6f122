package theme

import android.graphics.drawable.GradientDrawable
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import flow.PlaceholderType

/** Colours and text styles of the flow theme; a theme colour left unset falls back to the app's colour resource. */
object ContactSource {
    @JvmField var requiredMarkFallback: String? = null
    @JvmField var enabledBackgroundFallback: String? = null
    @JvmField var enabledTextFallback: String? = null
    @JvmField var disabledBackgroundFallback: String? = null
    @JvmField var disabledTextFallback: String? = null

    @JvmField var buttonTextStyle: PlaceholderType? = null
    @JvmField var descriptionStyle: PlaceholderType? = null
    @JvmField var optionTextStyle: PlaceholderType? = null
    @JvmField var titleStyle: PlaceholderType? = null

    @JvmStatic
    fun isValidColor(color: String?): Boolean =
        color != null && color.isNotEmpty() && runCatching { Color.parseColor(color) }.isSuccess

    /** The theme colour when it is a valid colour string, else the colour resource. */
    @JvmStatic
    fun resolveColor(context: Context, resId: Int, themeColor: String?): Int =
        if (isValidColor(themeColor)) Color.parseColor(themeColor) else ContextCompat.getColor(context, resId)

    /** A copy of the drawable resource tinted with the colour. */
    @JvmStatic
    fun tintedDrawable(resId: Int, context: Context, color: Int): Drawable? =
        ContextCompat.getDrawable(context, resId)?.mutate()?.also { it.setTint(color) }

    // Study colours set from the SDK config (SdkState.applyStudyStyles).
    @JvmField var backgroundColor: String? = null
    @JvmField var descriptionColor: String? = null
    @JvmField var titleColor: String? = null
    @JvmField var optionTextColor: String? = null
    @JvmField var optionBackgroundColor: String? = null
    @JvmField var optionBorderColor: String? = null
    @JvmField var progressValueColor: String? = null
    @JvmField var progressBackgroundColor: String? = null

    /** The shape drawable resource filled with one colour and stroked (1 dp) with the other. */
    @JvmStatic
    fun buildBackground(context: Context, resId: Int, fillColor: Int, strokeColor: Int): Drawable? =
        ContextCompat.getDrawable(context, resId)?.mutate()?.also {
            (it as? GradientDrawable)?.run { setColor(fillColor); setStroke(util.DensityUtils.dpToPx(1f).toInt(), strokeColor) }
        }

    /** The poll option backgrounds: the same fill-and-stroke copy, under the name the poll listeners call. */
    @JvmStatic
    fun tintedDrawable(context: Context, resId: Int, fillColor: Int, strokeColor: Int): Drawable? =
        buildBackground(context, resId, fillColor, strokeColor)
}
