/*
 * Base activity for the recipe screens. It lazily resolves the app's dependencies and network
 * monitor, and shows offline layouts as connectivity changes. It also builds a swipe-dismissable
 * popup once and opens the detail, comment, profile and share screens with custom animations. When
 * `startRecipeDetails` opens a detail screen, it stores a like callback that the result launcher
 * later calls. A RESULT_OK answer is passed on up the stack, finishing this activity unless it is
 * the home screen. The untyped view model gets a start time in seconds in `onStart`, which
 * `onStop` sends and resets to 0, along with a flush of the queued analytics events.
 */
package app.recipe.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.ShareCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.core.NetworkMonitor
import com.valnetec.cooking.MyApp as App
import app.data.AppDependencies
import app.recipe.details.RecipeOpinionViewModel
import app.util2.setGone
import app.util2.setVisible
import app.widget.SwipeDismissTouchListener
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.valnetec.cooking.ui.home.social.UserProfileActivity
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import com.safedk.android.utils.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

abstract class BaseActivity() : BaseActivity2<ViewBinding>() {
    /**
     * Casts `application` to `App` on first access, so it throws ClassCastException if the
     * application is another class; the synchronized lazy computes it only once across threads.
     */
    val dependencies: AppDependencies by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (application as App).deps
    }

    /**
     * Built once in `onCreate` together with `popupView`, and cleared in `onDestroy`.
     */
    var popupWindow: PopupWindow? = null
    var popupView: View? = null
    /**
     * Inflated by the first `showOverlay` call, then only hidden and shown again.
     */
    var overlayView: View? = null
    /** The popup's auto-dismiss job, cancelled when the overlay is updated. */
    var coroutineScope: Job? = null

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The like flag is read only when the result carries data; if data exists without the
            // extra, the callback gets false.
            it.data?.getBooleanExtra("like", false)?.let {
                onLikeChanged?.invoke(it)
            }
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                // Passing RESULT_OK back and finishing lets the result climb the stack, which
                // stops at HomeActivity because it stays open.
                if (this !is HomeActivity) finish()
            }
        }

    var onLikeChanged: ((Boolean) -> Unit)? = null

    /** The screen's view model, whatever its type; CocoBaseActivity reads it typed as its VM. */
    var viewModelValue: Any? = null

    /**
     * A non-null cast, so reading this throws if `viewModelValue` is null or holds another view
     * model type.
     */
    open var viewModel: RecipeDetailViewModel
        get() = viewModelValue as RecipeDetailViewModel
        set(value) { viewModelValue = value }

    val settingsHolder: NetworkMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkMonitor.getInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        popupWindow = null
    }

    /**
     * Final so subclasses can't skip stamping the session start in seconds.
     */
    final override fun onStart() {
        super.onStart()
        (viewModelValue as? RecipeOpinionViewModel)?.timestamp = System.currentTimeMillis() / 1000
    }

    override fun onStop() {
        super.onStop()
        (viewModelValue as? RecipeOpinionViewModel)?.let { vm ->
            val timestamp = vm.timestamp
            // `timestamp` was read before the reset below, so the coroutine sends the start time
            // rather than 0.
            CoroutineScope(Dispatchers.IO).launch {
                analytics.sendSessionTime(timestamp)
            }
            vm.timestamp = 0
        }
        // Sends the queued events once and empties the queue
        val events = analytics.pendingEvents.toMap()
        // Copying and then clearing means events queued after this point wait for the next stop,
        // and each event is sent only once.
        analytics.pendingEvents.clear()
        if (events.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                analytics.sendEvents(events)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Apply smooth transition interpolator
        window.sharedElementEnterTransition.interpolator =
            AccelerateDecelerateInterpolator()

        if (settingsHolder.connected.not()) {
            // Posted so the content view's parent exists; the offline layout goes beside the
            // content, and the catch drops failures such as a parent that isn't a ViewGroup.
            findViewById<ViewGroup>(android.R.id.content).post {

                val contentView: View = findViewById<View>(android.R.id.content)
                try {
                    val view = layoutInflater.inflate(
                        R.layout.layout_offline,
                        contentView as ViewGroup,
                        false
                    )
                    (contentView.parent as ViewGroup).addView(view)
                } catch (e: Exception) {
                    // intentional do nothing
                }
            }
        }

        disposables.add(
            settingsHolder.connectionChanges
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A false emission means the connection dropped; true hides the overlay again.
                    if (!it) showOverlay()
                    else overlayView?.setGone()
                }
        )

        disposables.add(dependencies.contactObserver.subscribe {

        })


        // Guard so the popup view and window are built only once per instance.
        if (popupView == null) {
            val contentView: ViewGroup = findViewById(android.R.id.content)
            popupView = layoutInflater.inflate(
                R.layout.popup_setup_goal,
                (contentView.parent as ViewGroup),
                false
            )
            popupView?.setOnTouchListener(
                SwipeDismissTouchListener(popupView!!)
                    .apply {
                        // A completed swipe closes the popup window.
                        onDismiss = { popupWindow?.dismiss() }
                    })
            popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
                .apply { isOutsideTouchable = false }
            // Overrides the `true` focusable flag passed to the constructor, so the popup doesn't
            // take input focus from the activity.
            popupWindow?.isFocusable = false
        }

    }

    fun showOverlay() {
        val contentView: ViewGroup = findViewById(android.R.id.content)
        // The first call inflates and attaches the overlay; later calls only make it visible again
        // after the connectivity handler hid it.
        if (overlayView == null) {
            overlayView = layoutInflater.inflate(
                R.layout.layout_no_internet,
                (contentView.parent as ViewGroup),
                false
            )?.apply {
                // The status bar height is used as padding on all four sides.
                setPadding(prefs.statusBarHeight, prefs.statusBarHeight, prefs.statusBarHeight, prefs.statusBarHeight)
            }
            overlayView?.requestLayout()
            // Unlike the offline layout from `onCreate`, this overlay goes inside the content view
            // itself.
            contentView.addView(overlayView)
        } else {
            overlayView?.setVisible()
        }
    }

    fun startRecipeDetails(
        recipeId: String?,
        recipeColor: Int? = null,
        hideReward: Boolean = false,
        quest: Quest? = null,
        rewardImageUrl: String? = null,
        onLikeChanged: ((like: Boolean) -> Unit)? = null
    ) {
        val intent = Intent(this, RecipeDetailsV2Activity::class.java).apply {
            putExtra("extraRecipeId", recipeId)
            putExtra("extraRecipeColor2", recipeColor)
            putExtra("from", null as String?)
            putExtra("extraHideReward", hideReward)
            putExtra("extraQuest", quest)
            putExtra("extraRewardImageUrl", rewardImageUrl)
        }
        // Stored on the activity, so a second launch replaces the first callback, and only the
        // latest one receives the like result.
        this.onLikeChanged = onLikeChanged
        val options = ActivityOptionsCompat.makeCustomAnimation(
            this,
            R.anim.slide_in_right,
            R.anim.slide_in_bottom
        )
        // Launching through `resultLauncher` routes the result to the like-and-finish handling
        // above.
        resultLauncher.launch(intent, options)
    }

    fun submitData(data: SnackbarParams) {
        // The block is suspended until the lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            overlayUpdateTask(this, this@BaseActivity, data.text, data.actionText, data.style, data.message,
                data.position, data.duration, data.callback, data.gravity)
        }
    }

    fun openComments(commentCount: Int, id: String) {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            this,
            R.anim.slide_in_bottom,
            R.anim.slide_in_bottom
        )
        val intent = Intent(this, CommentActivity::class.java).apply {
            putExtra("extraRewardId", id)
            putExtra("extraCommentNb", commentCount)
        }
        startActivityWithBundle(this, intent, options.toBundle())
    }

    fun openUserProfile(userId: String?) {
        // A null id opens nothing.
        userId?.let {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.slide_in_bottom,
                R.anim.slide_in_bottom
            )
            startActivityWithBundle(this, Intent(this, UserProfileActivity::class.java).apply {
                putExtra("com.facebook.platform.extra.USER_ID", userId)
            }, options.toBundle())
        }
    }

    fun shareProfile(username: String?, userId: String?) {
        // A null username or id is logged as an empty string.
        analytics.logEvent(
            "shareProfile_event",
            mapOf("userId" to (userId ?: ""), "username" to (username ?: ""))
        )
        ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setText(getString(R.string.lets_invite_content, username ?: "", userId))
            .also {
                // Starts the share intent built from the text template, with a null username
                // replaced by an empty string.
                startActivityPlain(this, it.intent)
            }
    }

    companion object {
        @JvmStatic
        fun setLightStatusBars(activity: BaseActivity) {
            val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            controller.isAppearanceLightStatusBars = false
        }

        @JvmStatic
        fun startActivityWithBundle(context: Context, intent: Intent?, bundle: Bundle?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V")
            // A null intent is silently ignored instead of being passed to `startActivity`.
            if (intent == null) {
                return
            }
            context.startActivity(intent, bundle)
        }

        @JvmStatic
        fun startActivityPlain(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // Same null handling as `startActivityWithBundle`, but without animation options.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
