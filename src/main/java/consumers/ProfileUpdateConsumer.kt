package consumers

import com.valnetec.cooking.ui.home.social.UserProfileActivity
import io.reactivex.rxjava3.functions.Consumer

/** R8-merged update consumer (target, kind); kind 25: the profile redraws its list on each shared update. */
class ProfileUpdateConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            else -> (target as UserProfileActivity).adapter.notifyDataSetChanged()
        }
    }
}
