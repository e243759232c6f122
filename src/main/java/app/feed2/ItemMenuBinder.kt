/*
 * Shows a popup menu when a row's status badge is clicked. Which actions appear depends on whether
 * the signed-in user owns the post. The chosen action is handled by a MenuItemClickListener built
 * with the same row, position and ownership flag.
 */
package app.feed2

import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.BaseActivity
import com.valnetec.cooking.R

class ItemMenuBinder(
    private val viewModel: InspirationViewModel2,
    private val context: BaseActivity,
    private val presenter: FeedPresenter,
    private val launcher: ActivityResultLauncher<Intent>?,
) : ClickEventHook<InspirationItem2>() {
    override fun onBind(holder: RecyclerView.ViewHolder): View? {
        return (holder as? InspirationViewHolder)?.statusBadge
    }

    /**
     * SupportMenuInflater is a library-restricted AppCompat class, hence the lint suppression.
     */
    @SuppressLint("RestrictedApi")
    override fun onClick(
        v: View,
        position: Int,
        adapter: FastAdapter<InspirationItem2>,
        item: InspirationItem2
    ) {
        val inspirationItem = item as InspirationItem
        val menuPopupHelper = PopupMenu(
            context,
            v
        )
        val menuInflater = SupportMenuInflater(context)
        menuInflater.inflate(R.menu.menu_feed_items, menuPopupHelper.menu)
        // An own post needs a known current user id that matches either the embedded user's id or
        // userId. For example, current id u1, user null and userId u1 gives true, while a null
        // current id always gives false.
        val isOwnPost =
            viewModel.getRepository().user?.id != null && (inspirationItem.inspirationData.user?.id == viewModel.getRepository().user?.id
                    || inspirationItem.inspirationData.userId == viewModel.getRepository().user?.id)

        // Save appears only on own posts whose recipe is stable and editable, and a missing recipe
        // hides it. Delete and report never show together.
        menuPopupHelper.menu.findItem(R.id.menu_save_reward).isVisible =
            isOwnPost && inspirationItem.inspirationData.recipe?.let {
                it.status == "stable" && it.editable
            } ?: false
        menuPopupHelper.menu.findItem(R.id.menu_delete_reward).isVisible =
            isOwnPost
        menuPopupHelper.menu.findItem(R.id.menu_report_reward).isVisible =
            !isOwnPost

        menuPopupHelper.setOnMenuItemClickListener(MenuItemClickListener(
            presenter = presenter,
            launcher = launcher,
            context = context,
            item = inspirationItem,
            adapter = adapter,
            position = position,
            viewModel = viewModel,
            isOwnPost = isOwnPost
        ))

        // Show the popup unless it is already showing; it needs an anchor view
        menuPopupHelper.show()
    }
}
