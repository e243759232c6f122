package app.quest

import com.valnetec.cooking.ui.home.quest.QuestFragment

/**
 * `arg` must be an a7.f and `item` an items.AdapterItem, or the casts throw. Kinds other than 0 and 1 react
 * only to QuestSource items.
 */
class QuestItemClickHandler(val fragment: QuestFragment, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(view: Any?, arg: Any?, item: Any?, position: Any?): Any? {
        val holderArg = arg as a7.f
        val adapterItem = item as items.AdapterItem
        when (kind) {
            0 -> QuestFragment.handleVoucherItem(fragment, holderArg, adapterItem)
            1 -> QuestFragment.handleBattlePassItem(fragment, holderArg, adapterItem)
            else -> {
                if (adapterItem is QuestSource) {
                    fragment.onChallengeTapped(adapterItem)
                }
            }
        }
        // Returns true for every kind, including when no branch acted.
        return true
    }
}
