package extensions

import com.mikepenz.fastadapter.select.SelectExtension
import items.AdapterItem

typealias SelectionExtension = SelectExtension<AdapterItem>

fun SelectExtension<AdapterItem>.getSelectedItems(): Set<AdapterItem> = selectedItems
