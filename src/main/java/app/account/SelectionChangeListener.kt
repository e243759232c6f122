/*
 * Reacts to selection changes in one of the activity's two lists, picked by mode: 0 means the
 * primary list and any other value means the secondary one. Turning on the style -1 item clears
 * every position from 1 onward, and turning on any other item clears position 0. Afterwards,
 * deselection is allowed only while the list does not hold exactly one selection.
 */
package app.account

import com.mikepenz.fastadapter.select.getSelectExtension
import com.valnetec.cooking.ui.account.AccountActivity
import items.AdapterItem
import com.mikepenz.fastadapter.ISelectionListener as SelectionListener
import com.mikepenz.fastadapter.select.SelectExtension as SelectionHelper

class SelectionChangeListener(
    val activity: AccountActivity,
    val adapter: SelectionHelper<AdapterItem>,
    val mode: Int,
) : SelectionListener<AdapterItem> {

    /**
     * Keeps the entry with style -1 and the other entries mutually exclusive,
     * and disallows deselection while exactly one entry is selected.
     */
    override fun onSelectionChanged(item: AdapterItem, switchedOn: Boolean) {
        if (mode == 0) {
            // Items must be TextItem, or the cast throws ClassCastException.
            val item = item as TextItem
            if (switchedOn) {
                if (item.style == -1) {
                    // Starts at 1, leaving position 0 selected, which this code treats as the
                    // place of the style -1 item.
                    for (i in 1 until activity.primaryItems.adapterItemCount) {
                        adapter.deselect(i)
                    }
                } else {
                    adapter.deselect(0)
                }
            }
            // With selections {0} the size is 1, so deselection turns off and the last choice
            // cannot be cleared. With {2, 3} it turns back on.
            adapter.allowDeselection = (activity.primaryAdapter.getSelectExtension().selections.size != 1)
        } else {
            val item = item as TextItem
            if (switchedOn) {
                if (item.style == -1) {
                    for (i in 1 until activity.secondaryItems.adapterItemCount) {
                        adapter.deselect(i)
                    }
                } else {
                    adapter.deselect(0)
                }
            }
            adapter.allowDeselection = (activity.secondaryAdapter.getSelectExtension().selections.size != 1)
        }
    }
}
