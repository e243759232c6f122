/*
 * Click hook on each review row's photo view that opens the report bottom sheet. onBind chooses
 * the clickable view. onClick builds the dialog's arguments and its ReportDialogParts state, then
 * shows the dialog.
 */
package app.callbacks

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.review.ReviewFragment

class ReportDialogClickListener (val fragment: ReviewFragment) : com.mikepenz.fastadapter.listeners.ClickEventHook<items.AdapterItem>() {
    override fun onBind (holder: RecyclerView.ViewHolder):View? {
        val reviewHolder = holder as? ReviewViewHolder
        // For holders that are not ReviewViewHolder this is null, so no view is bound for clicks.
        return reviewHolder?.photoView
    }
    override fun onClick(v: View, index:Int, adapter: com.mikepenz.fastadapter.FastAdapter<items.AdapterItem>, item: items.AdapterItem) {
        if (item is ReviewItem){
            // Users holding any role with a positive permission open the dialog in moderator mode
            val modo = fragment.viewModel.userLiveData.value?.roles?.any { it.permission > 0 } == true
            val message = fragment.getString(R.string.report_message)
            val dialog = ReportDialogFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            bundle.putBoolean("modo", modo)
            dialog.arguments = bundle
            dialog.state = ReportDialogParts (dialog, fragment, item)
            // showNow commits the dialog at once, so it is attached before onClick returns.
            dialog.showNow(fragment.parentFragmentManager,
                "reportBottomDialogFragment")
        }
    }
}
