package q

import android.app.Activity
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

/**
 * R8 name of a Flutter plugin's activity-value handler, with only what ScreenActionLambda kind 6 uses:
 * j(activity) gives the value for an activity, g holds it (the delegate of property l[0]), i() reads it,
 * and the field i is the value already sent, if any.
 */
class a_2 {
    @JvmField val g = Delegates.observable<Any?>(null) { _, _, _ -> }
    var current: Any? by g
    @JvmField var i: Any? = null

    fun j(activity: Activity): Any? = activity

    fun i(): Any? = current

    companion object {
        @JvmField val l: Array<KProperty<*>> = arrayOf(a_2::current)
    }
}
