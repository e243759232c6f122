package insights

import androidx.fragment.app.Fragment

/** Plotline's in-app display state: how screens are rendered, the tracked fragments, whether a dialog shows. */
class InsightsState {
    /** "NATIVE" when the app's screens are native views (fragments are searched for dialogs). */
    var renderMode: String? = "NATIVE"
    var isDisabled = false
    var isDisplaying = false
    private val fragments = ArrayList<Fragment>()

    fun getFragments(): ArrayList<Fragment> = fragments

    companion object {
        private var instance: InsightsState? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): InsightsState = instance ?: InsightsState().also { instance = it }
    }
}
