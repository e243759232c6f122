package app.home

import com.valnetec.cooking.ui.home.HomeActivity

/** The home's LiveData observers: 0 the user (coin count), 1 a deep link, 2 the announcement; [HomeCallback] does the work. */
class HomeObserver(val activity: HomeActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value != null) HomeCallback(activity, when (kind) { 0 -> 1; 1 -> 0; else -> kind }).invoke(value)
    }
}
