/*
 * Handles the confirm button of a dialog about an inspiration. It first reports the change to the
 * view model, then shows a snackbar whose text depends only on isRemoving, and only when removing
 * does it drop the row from the list.
 */
package app.feed2

import android.content.DialogInterface
import android.text.SpannableString
import app.recipe.ui.BaseActivity
import app.recipe.ui.SnackbarParams
import items.AdapterItem
import com.valnetec.cooking.repo.InspirationData
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItemAdapter

internal class DialogConfirmListener(
    private val inspiration: InspirationItem,
    private val owner : InspirationViewModel2,
    private val isRemoving: Boolean,
    private val context : BaseActivity,
    private val itemAdapter : FastAdapter<InspirationItem2>,
    private val position: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {

        val b: InspirationItem2 = inspiration
        if (b is InspirationItem) {
            // The flag passed is the negation of isRemoving, so a removal sends false and the
            // other case sends true.
            owner.removeReward(b.data as InspirationData, !isRemoving);
        }

        context.submitData(
            SnackbarParams(
                message = if(isRemoving) "❌" else "\uD83D\uDEA8",
                text = SpannableString(
                    context.getString(
                        if(isRemoving) 2132018597
                        else 2132018598
                    )
                ),
            )
        )
        if (isRemoving) {
            (itemAdapter as app.adapter.FamilyListAdapter).itemAdapter.adapterItems.removeAt(position)
            // The backing list entry is removed first, then the adapter is told that one item at
            // position went away, so only that row is rebound.
            itemAdapter.notifyAdapterItemRangeRemoved(position, 1)
        }
    }
}
