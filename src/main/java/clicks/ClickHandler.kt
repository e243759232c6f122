package clicks

import android.view.View
import com.mikepenz.fastadapter.IAdapter
import items.AdapterItem

/**
 * R8-merged list pre-click listener (target, kind). Kind 7 (the profile's list) consumes nothing,
 * so the feed's own click handling runs.
 */
class ClickHandler(private val target: Any, private val kind: Int) : (View?, IAdapter<AdapterItem>, AdapterItem, Int) -> Boolean {
    override fun invoke(v: View?, adapter: IAdapter<AdapterItem>, item: AdapterItem, position: Int): Boolean = false
}
