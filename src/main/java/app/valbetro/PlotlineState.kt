package app.valbetro

import android.app.Dialog
import app.flow2.FlowDialogs
import app.flow2.SdkState
import app.ui.listeners2.AppUtils
import plotlinemodels.Study

/** The Plotline studies loaded for this app, by study id. */
class StudyStore {
    val studies = HashMap<String, Study>()
}

private val loadedStudies = StudyStore()
private val elementTriggers = HashMap<String, Runnable?>()

val SdkState.studyStore: StudyStore
    get() = loadedStudies

/** Triggers that wait for a named element to appear, by element name; each re-checks its element when run. */
val SdkState.triggers: HashMap<String, Runnable?>
    get() = elementTriggers

fun AppUtils.refreshTrigger(trigger: Runnable?) {
    trigger?.run()
}

/** The floating widget on screen, if any, with the id of the widget it shows. */
object FloatingWidgetManager {
    var current: Dialog? = null
    var widgetId: String? = null

    fun isShowing2(): Boolean = current?.isShowing == true

    /** Dismisses the floating widget if it shows [id]. */
    fun dismiss(id: String, byUser: Boolean, animate: Boolean) {
        if (id != widgetId) return
        current?.dismiss()
        current = null
        widgetId = null
    }
}

val FlowDialogs.manager: FloatingWidgetManager
    get() = FloatingWidgetManager

