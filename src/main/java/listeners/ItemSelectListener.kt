package listeners

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.ISelectionListener
import com.valnetec.cooking.ui.recipe.opinion.OpinionActivity

/** R8-merged selection listener (target, kind); kind 14: the rating's send button is enabled while a rating is selected. */
class ItemSelectListener(private val target: Any, private val kind: Int) : ISelectionListener<GenericItem> {
    override fun onSelectionChanged(item: GenericItem, selected: Boolean) {
        when (kind) {
            else -> (target as OpinionActivity).binding.opinionOpinionSend.isEnabled = selected
        }
    }
}
