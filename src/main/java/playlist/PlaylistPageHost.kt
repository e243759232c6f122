package playlist

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.ui.base.CocoBaseActivity

/** A screen that shows a recipe pager: it wires the pager, its background and controls to the activity. */
interface PlaylistPageHost {
    fun bindPage(viewPager: ViewPager2?, bg: View, activity: CocoBaseActivity<*, *>?, enabled: Boolean, quest: Quest? = null, view: View? = null)
}
