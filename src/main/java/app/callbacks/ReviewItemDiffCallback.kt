/*
 * DiffUtil callback for adapter items. Two ReviewItems match when their review ids are equal; any
 * other pair matches when both items are of exactly the same class.
 */
package app.callbacks

import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemDiffCallback
import items.AdapterItem

class ReviewItemDiffCallback : ItemDiffCallback<AdapterItem>() {
    override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
        if (oldItem is ReviewItem && newItem is ReviewItem) {
            oldItem.review.id == newItem.review.id
        } else {
            // Items of the same class are all treated as one item; for example, two non-review
            // items of one class always match.
            oldItem.javaClass == newItem.javaClass
        }

    override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
        if (oldItem is ReviewItem && newItem is ReviewItem) {
            // The contents test is identical to the identity test, so a ReviewItem whose id is
            // unchanged is never reported as changed, even if its other review fields differ.
            oldItem.review.id == newItem.review.id
        } else {
            oldItem.javaClass == newItem.javaClass
        }

    override fun getChangePayload(oldItem: AdapterItem, newItem: AdapterItem): Any? = false
}
