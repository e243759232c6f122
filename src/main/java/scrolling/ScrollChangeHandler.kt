package scrolling

import androidx.core.widget.NestedScrollView
import com.valnetec.cooking.ui.account.auth.AuthActivity

/** The sign-in sheet slides away only while its content is scrolled to the top. */
class ScrollChangeHandler(private val activity: AuthActivity, val kind: Int) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY == 0) activity.bannerAd?.unlock() else activity.bannerAd?.lock()
    }
}
