/*
 * Sets up a feed RecyclerView and acts on its rows. onItemClick attaches the adapter, applies the
 * grid layout, registers a click hook for each tappable part of a row plus a whole-row listener,
 * and feeds the activity's event stream into the adapter. Several handlers get the presenter
 * itself, and the menu and play-icon handlers call launchAddRecipe, which stores the chosen row in
 * selectedPosition and selectedItem. As a lifecycle observer it pauses and resumes whatever player
 * is held.
 */
package app.feed2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.BaseActivity
import app.util2.dpToPx
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity

class FeedPresenter : ItemClickListener, DefaultLifecycleObserver {
    var selectedPosition: Int = -1
    var selectedItem: InspirationItem? = null
    var spanCount: Int = 1
    var player: Player? = null

    override fun onItemClick(
        recyclerView: RecyclerView,
        adapter: app.adapter.FamilyListAdapter,
        viewModel: InspirationViewModel2,
        context: BaseActivity,
        quest: Quest?,
        isQuest: Boolean,
        registerForActivityResult: ActivityResultLauncher<Intent>?,
        baseIconUrl: String?
    ) {
        // Registering here makes onPause and onResume below follow the activity.
        context.lifecycle.addObserver(this)
        // Set before the adapter is attached, because RecyclerView throws if stable ids change
        // while the adapter has observers.
        // A feed shown again (its tab reselected) keeps its adapter, already with stable ids and its old list's observer.
        if (!adapter.hasStableIds()) adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
        // Without an animator, the one-row change notifications from toggleLike and the handlers
        // rebind rows in place with no change animation.
        recyclerView.itemAnimator = null
        // Restoring saved scroll state waits until the adapter has items.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        configureGrid(recyclerView, context, adapter)

        recyclerView.addOnScrollListener(
            PlayerScrollListener(this)
        )

        // Each hook's onBind names one child view of the row; FastAdapter attaches the click
        // listener there, and a null view leaves that row without the hook.
        adapter.addEventHook(
            InspirationItemClickListener(context, recyclerView, adapter, viewModel)
        )

        adapter.addEventHook(
            ItemMenuBinder(viewModel, context, this, registerForActivityResult)
        )
        adapter.addEventHook(
            ShareClickHandler(context)
        )
        adapter.addEventHook(
            OpenRecipeClickHandler(context, quest, this, registerForActivityResult, adapter),
        )


        adapter.addEventHook(
            ProfileClickHandler(context),

            )
        adapter.addEventHook(
            FollowClickHandler(viewModel),
        )
        adapter.addEventHook(
            CommentsClickHandler(context),
        )

        // Clicks on the row view itself go to this listener.
        adapter.onClickListener = InspirationClickHandler(
            this@FeedPresenter,
            context,
            quest,
            isQuest,
            recyclerView,
            adapter,
            baseIconUrl
        )

        // Feed updates from the activity's event source into the adapter until the activity disposes them
        val events = context.dependencies.events
        // Each event goes to InspirationEventObserver; an error goes to RxJavaPlugins as a missing
        // onError, and completion does nothing.
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver(InspirationEventObserver(adapter), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        events.subscribe(observer)
        context.disposables.add(observer)
    }

    /**
     * Two-column grid with 12dp side padding, keeping the top and bottom padding; ItemSpanLookup
     * gives each position's span from the adapter.
     */
    fun configureGrid(
        recyclerView: RecyclerView,
        context: BaseActivity,
        adapter: app.adapter.FamilyListAdapter
    ) {
        recyclerView.setPadding(
            12f.dpToPx().toInt(),
            recyclerView.paddingTop,
            12f.dpToPx().toInt(),
            recyclerView.paddingBottom
        )
        spanCount = 1
        GridLayoutManager(context, 2)
            .apply {
                spanSizeLookup = ItemSpanLookup(adapter)
            }.also {
                recyclerView.layoutManager = it
            }
    }

    fun configureList(
        recyclerView: RecyclerView,
        context: BaseActivity
    ) {
        recyclerView.setPadding(
            0,
            recyclerView.paddingTop,
            0,
            recyclerView.paddingBottom
        )
        spanCount = 2
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * A null launcher still records the selection but starts nothing. The extras carry the recipe,
     * the id and the image url for AddRecipeActivity.
     */
    fun launchAddRecipe(
        position: Int,
        item: InspirationItem,
        launcher: ActivityResultLauncher<Intent>?,
        context: BaseActivity
    ) {
        selectedPosition = position
        selectedItem = item
        val options = ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.activity_open_enter,
            R.anim.activity_open_enter
        )
        launcher?.launch(
            Intent(context, AddRecipeActivity::class.java).apply {
                putExtra("extraRecipe", item.inspirationData.recipe)
                putExtra("extraRewardId", item.inspirationData.id)
                putExtra("extraRewardImageUrl", item.inspirationData.url)
            },
            options
        )
    }

    companion object {
        /**
         * Changes nothing if liked already equals newState; otherwise likes moves by one in the
         * same direction, and a null count stays null. Example: likes 5, liked false, newState
         * true gives 6 and true, then a one-row change with item.data as payload.
         */
        fun toggleLike(
            item: InspirationItem2,
            newState: Boolean,
            adapter: com.mikepenz.fastadapter.FastAdapter<InspirationItem2>,
            position: Int
        ) {
            if (item.data.liked != newState) {
                item.data.likes = (
                    item.data.likes
                        ?.let { if (newState) (it + 1) else (it - 1) }
                )
                item.data.liked = newState
                adapter.notifyAdapterItemRangeChanged(position, 1, item.data)
            }
        }

    }

    /**
     * With no player stored, pause and resume do nothing.
     */
    override fun onPause(owner: LifecycleOwner) {
        player?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        player?.play()
    }
}
