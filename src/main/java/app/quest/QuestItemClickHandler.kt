package app.quest

import android.view.View
import com.mikepenz.fastadapter.IAdapter
import com.valnetec.cooking.ui.home.quest.QuestFragment

/**
 * `arg` must be an a7.f and `item` an items.AdapterItem, or the casts throw. Kinds other than 0 and 1 react
 * only to QuestSource items.
 */
class QuestItemClickHandler(val fragment: QuestFragment, val kind: Int) : (View?, IAdapter<items.AdapterItem>, items.AdapterItem, Int) -> Boolean {
    override fun invoke(view: View?, arg: IAdapter<items.AdapterItem>, item: items.AdapterItem, position: Int): Boolean {
        val holderArg = arg
        val adapterItem = item as items.AdapterItem
        when (kind) {
            0 -> fragment.onSlotItemClick(adapterItem)
            1 -> fragment.onBattlePassItemClick(adapterItem)
            else -> {
                if (adapterItem is QuestSource) {
                    fragment.onQuestClick(adapterItem)
                }
            }
        }
        // Returns true for every kind, including when no branch acted.
        return true
    }
}
