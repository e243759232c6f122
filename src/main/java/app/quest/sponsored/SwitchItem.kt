/*
 * Adapter row holding a number, a label and a switch state, shown by MultiTypeViewHolder in its
 * type 0 branch, which writes amount as a keycap emoji, label as the value text and checked and
 * checkedColor onto the switch.
 */
package app.quest.sponsored

import items.AdapterItem
import android.view.View
import android.widget.TextView
import com.valnetec.cooking.R
import com.valnetec.cooking.utils.ui.CustomSwitchCompat

class SwitchItem : AdapterItem() {
    override var identifier: Long get() = itemId; set(value) { itemId = value }
    var itemId = -1L // none yet: the list's adapter gives each rule row its own (the title row is 0)
    override val layoutRes = R.layout.item_switch
    override val type = R.id.type_switch
    var amount: Int = 0
    var label: String? = null
    var checkedColor: Int = 0
    var checked = false

    /**
     * The holder is made with type 0 so that its bind takes the switch branch, and all three of
     * its views are assigned here before it is returned.
     */
    override fun getViewHolder(itemView: View): MultiTypeViewHolder {
        val titleView = itemView.findViewById<TextView>(R.id.switchTitleView)
        val valueView = itemView.findViewById<TextView>(R.id.valueView)
        val actionView = itemView.findViewById<CustomSwitchCompat>(R.id.actionView)
        return MultiTypeViewHolder(itemView, 0).apply {
            this.titleView = titleView
            this.valueView = valueView
            this.actionView = actionView
        }
    }
}
