/*
 * Switches the hosting HomeActivity to the feed tab. It throws if the fragment is detached or
 * hosted by another activity.
 */
package app.quest

import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.quest.QuestFragment

class SelectHomeTabCoroutine(
    private val activity: QuestFragment
) {

    operator fun invoke() {
        val act = activity.requireActivity() as HomeActivity
        act.selectTab(R.id.navigation_feed)
    }
}
