package app.account

import adapters.AdapterUtils
import com.valnetec.cooking.ui.account.AccountActivity
import items.AdapterItem
import listeners.SelectionListener
import selection.SelectionHelper

class SelectionChangeListener(
    val activity: AccountActivity,
    val adapter: SelectionHelper,
    val mode: Int,
) : SelectionListener {

    /**
     * Keeps the entry with style -1 and the other entries mutually exclusive,
     * and disallows deselection while exactly one entry is selected.
     */
    override fun onSelectionChanged(item: AdapterItem, switchedOn: Boolean) {
        // Mode 0 works on the primary list; any other mode on the secondary.
        if (mode == 0) {
            val item = item as ImageSourceItem
            if (switchedOn) {
                // Selecting a style -1 entry clears every position from 1 up; selecting any other
                // entry clears position 0.
                if (item.style == -1) {
                    for (i in 1 until activity.primaryItems.size()) {
                        SelectionHelper.deselect(adapter, i)
                    }
                } else {
                    SelectionHelper.deselect(adapter, 0)
                }
            }
            // With exactly one entry selected, deselection is turned off so the last selected
            // entry can't be tapped off.
            adapter.allowDeselection = (AdapterUtils.wrap(activity.primaryAdapter).selection().selectedCount != 1)
        } else {
            val item = item as ImageSourceItem
            if (switchedOn) {
                if (item.style == -1) {
                    for (i in 1 until activity.secondaryItems.size()) {
                        SelectionHelper.deselect(adapter, i)
                    }
                } else {
                    SelectionHelper.deselect(adapter, 0)
                }
            }
            adapter.allowDeselection = (AdapterUtils.wrap(activity.secondaryAdapter).selection().selectedCount != 1)
        }
    }
}
