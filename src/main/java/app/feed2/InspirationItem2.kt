/*
 * Base feed row type holding mutable feed data and flags for clickability, editing, ownership and
 * highlighting.
 */
package app.feed2

import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.repo.InspirationBase

abstract class InspirationItem2(
    var data: InspirationBase,
    val recyclerView: RecyclerView?,
    val isClickable: Boolean,
    val isEditable: Boolean,
    val isOwner: Boolean,
    val isHighlighted: Boolean
) : items.AdapterItem()
