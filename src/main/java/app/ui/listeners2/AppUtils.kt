/*
 * Gathers static helpers that keep no state between calls. Small integer codes are mapped to fixed
 * labels, byte counts or operator strings. String helpers mostly append their arguments to a
 * caller's StringBuilder and return its full text. Thin wrappers start view fades or set up a
 * ViewPropertyAnimator. The code lookups throw NullPointerException for unknown values, except
 * getResultName, which returns the text "null".
 */
package app.ui.listeners2

import naming.QualifiedName
import naming.TypeRef
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder as MetricRecorder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import kotlin.jvm.internal.ReflectionFactory
import com.valnetec.cooking.MyApp
import com.google.firebase.perf.util.Timer
import org.json.JSONObject
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator

/**
 * Small shared helpers.
 */
object AppUtils {
    /** Returns [value] when it is in 1..4; throws otherwise. */
    @JvmStatic
    fun normalizeLevel(value: Int): Int = when (value) {
        // Any value outside 1..4, including 0 and negatives, throws rather than being clamped.
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /** Check if value is 1 or 2. */
    @JvmStatic
    fun isPrimaryOrSecondary(value: Int): Boolean = value == 1 || value == 2

    /** Check if value is 1 or 3. */
    @JvmStatic
    fun isPrimaryOrTertiary(value: Int): Boolean = value == 1 || value == 3

    /** Maps 1..13 to its three-letter code. */
    @JvmStatic
    fun getRequestCode(value: Int): String = when (value) {
        // 13 is the only code that maps to "UNKNOWN"; 0, negatives and values above 13 throw.
        1 -> "RQU"
        2 -> "RQT"
        3 -> "RQM"
        4 -> "RQH"
        5 -> "RQB"
        6 -> "RQD"
        7 -> "RST"
        8 -> "RSS"
        9 -> "RSH"
        10 -> "RSB"
        11 -> "RSD"
        12 -> "REE"
        13 -> "UNKNOWN"
        else -> throw NullPointerException()
    }

    /** Maps 1..5 to the byte count of a storage unit. */
    @JvmStatic
    fun getStorageUnitBytes(value: Int): Long = when (value) {
        // Each step down is a factor of 1024; for example, 3 gives 1024 × 1024 = 1048576.
        1 -> 1099511627776L  // BYTES_TB
        2 -> 1073741824L    // BYTES_GB
        3 -> 1048576L       // BYTES_MB
        4 -> 1024L          // BYTES_KB
        5 -> 1L             // BYTES (base unit)
        else -> throw NullPointerException()
    }

    /** Maps 1..10 to an update operator name. */
    @JvmStatic
    fun getUpdateOperator(value: Int): String = when (value) {
        // The backslash stops Kotlin from reading $ as a template, so 1 returns the literal text
        // "$set".
        1 -> "\$set"
        2 -> "\$setOnce"
        3 -> "\$add"
        4 -> "\$append"
        5 -> "\$clearAll"
        6 -> "\$prepend"
        7 -> "\$unset"
        8 -> "\$preInsert"
        9 -> "\$postInsert"
        10 -> "\$remove"
        else -> throw NullPointerException()
    }

    /** ((value - start) * scale) + offset. */
    @JvmStatic
    fun interpolate(value: Float, start: Float, scale: Float, offset: Float): Float =
        ((value - start) * scale) + offset

    @JvmStatic
    fun checkedShortName(value: QualifiedName, valueName: String, source: QualifiedName, resultName: String): TypeRef {
        val typeRef: TypeRef = source.shortName()
        return typeRef
    }

    /**
     * Returns the same animator, so further settings can be chained.
     */
    @JvmStatic
    fun withDecelerate(animator: ViewPropertyAnimator, duration: Long): ViewPropertyAnimator =
        animator.setInterpolator(DecelerateInterpolator()).setDuration(duration)

    /** Returns the element [offset] places from the end of [list]. */
    @JvmStatic
    fun getFromEnd(offset: Int, list: ArrayList<*>): Any? = list[list.size - offset]

    /**
     * Mutates the caller's builder. For example, 250 and "ms" on an empty builder give "250ms".
     */
    @JvmStatic
    fun appendDuration(WidgetCanRefreshOnMsgReceived: Long, OnPDirectorEnableMedia: String, webView1: StringBuilder): String {
        webView1.append(WidgetCanRefreshOnMsgReceived)
        webView1.append(OnPDirectorEnableMedia)
        return webView1.toString()
    }

    @JvmStatic
    fun getString(app: MyApp?, resId: Int, name: String): String {
        // A null app throws at the !!.
        val string: String = app!!.getString(resId)
        return string
    }

    @JvmStatic
    fun appendMessage(e: Exception, builder: StringBuilder): String {
        // A null message is appended as the text "null".
        builder.append(e.message)
        return builder.toString()
    }

    /**
     * The result depends only on the message and the suffix. A null message gives "null" followed
     * by the suffix.
     */
    @JvmStatic
    fun messageWithSuffix(value: String, valueName: String, suffix: String, e: Exception): String =
        e.message + suffix

    @JvmStatic
    fun concat(first: String, second: String, third: String, fourth: String): String =
        StringBuilder(first).append(second).append(third).append(fourth).toString()

    @JvmStatic
    fun interruptSimpleHello(cTypeLvA: StringBuilder, value: Int, suffix: Char): String {
        // For example, a builder holding "v", with 3 and 'x', yields "v3x".
        cTypeLvA.append(value)
        cTypeLvA.append(suffix)
        return cTypeLvA.toString()
    }

    @JvmStatic
    fun prelaunchupResetShader(newStringBuilder: StringBuilder, enco: String): String =
        StringBuilder(enco).append(newStringBuilder as Any).toString()

    @JvmStatic
    fun appendAllString(newAccum: StringBuilder, field: String, fieldAccum: String): String {
        newAccum.append(field)
        newAccum.append(fieldAccum)
        return newAccum.toString()
    }

    @JvmStatic
    fun incCounterAcidLoop(field: StringBuilder, webView1: Boolean, acid: String): String {
        // The Boolean is appended as "true" or "false".
        field.append(webView1)
        field.append(acid)
        return field.toString()
    }

    @JvmStatic
    fun appendKotlinClass(mModeType: ReflectionFactory, cActivityProg: Class<*>, captureIDsIntrusionIsLevelAtOwner: StringBuilder): String {
        // Appends the text form of the KClass that the factory returns for the given class.
        captureIDsIntrusionIsLevelAtOwner.append(mModeType.getOrCreateKotlinClass(cActivityProg))
        return captureIDsIntrusionIsLevelAtOwner.toString()
    }

    @JvmStatic
    fun newStringBuildShape(newAccum: String, fieldAccum: String, field: String): StringBuilder =
        StringBuilder(newAccum).append(fieldAccum).append(field)

    @JvmStatic
    fun jsonOf(firstValue: Int, secondValue: Int, firstKey: String, secondKey: String): JSONObject {
        val json = JSONObject()
        // If both keys are equal, the second put replaces the first, leaving a single entry.
        json.put(firstKey, firstValue)
        json.put(secondKey, secondValue)
        return json
    }

    @JvmStatic
    fun fadeTo(view: View, alpha: Float, duration: Long) {
        // Animates from the view's current alpha to the given value.
        view.animate().alpha(alpha).setDuration(duration).start()
    }

    @JvmStatic
    fun fadeView(view: View, alpha: Float, duration: Long) = fadeTo(view, alpha, duration)

    @JvmStatic
    fun applyDecelerateDuration(animator: ViewPropertyAnimator, duration: Long) = withDecelerate(animator, duration)

    /** Stores the timer's reading on [recorder], then passes [loggedRecorder] to the logger. */
    @JvmStatic
    fun takeUIStateToTimer(timer: Timer, recorder: MetricRecorder, loggedRecorder: MetricRecorder) {
        // The reading is stored on recorder, but loggedRecorder is the one logged. They may be the
        // same object or two different ones.
        recorder.setTimeToResponseCompletedMicros(timer.c())
        NetworkRequestMetricBuilderUtil.logError(loggedRecorder)
    }

    /** Throws [ClassCastException] unless [value] is null. */
    @JvmStatic
    fun failIfNotNull(value: Any?) {
        // A null value passes without effect.
        if (value != null) throw ClassCastException()
    }

    @JvmStatic
    fun getResultName(value: Int): String = when (value) {
        // Codes outside 1..6 return the four-letter text "null", not a Kotlin null, so a == null
        // test never matches.
        1 -> "SUCCESS"
        2 -> "BAD_REQUEST"
        3 -> "TIMEOUT"
        4 -> "PAYLOAD_TOO_LARGE"
        5 -> "TOO_MANY_REQUESTS"
        6 -> "FAILED"
        else -> "null"
    }
}
