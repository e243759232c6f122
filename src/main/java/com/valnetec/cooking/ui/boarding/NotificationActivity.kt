/*
 * Asks the user to opt in to notifications. Enable requests POST_NOTIFICATIONS through the
 * launcher, and only a granted result calls enableNotifications. Ready calls enableNotifications
 * directly, and skip sends the whole task to the background. enableNotifications is guarded by the
 * requested flag, so the opt-in event and the user update run at most once per activity instance.
 */
package com.valnetec.cooking.ui.boarding

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.valnetec.cooking.databinding.ActivityNotificationBinding as NotificationBinding
import app.billing.ViewModelFactoryProvider
import ingredients.EcoIngredientAdapterFactory as InsetApplier
import ingredients.EcoIngredientList as InsetSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import viewmodel.ViewModelResolver
import records.BaseRecord as InsetTypes

internal class NotificationActivity : BaseActivity<NotificationBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val stateHolder: (LayoutInflater) -> NotificationBinding = NotificationBinding::inflate

    /**
     * Set only by enableNotifications. It is not saved, so a recreated activity starts false
     * again.
     */
    private var requested = false

    override fun bindingInflater() = stateHolder

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me);

        return super.dispatchTouchEvent(me)
    }

    /**
     * Registered while the activity is being constructed, which is before STARTED, as
     * registerForActivityResult requires. A denied request does nothing.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { success ->
        if (success) {
            this.enableNotifications()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.viewModel = ViewModelResolver.resolve(
            RecipeDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this)
        )

        this.analytics.logScreen("pushNotification_screen")

        val readyDefault = InsetSpec()
        val readyBottom = InsetSpec()
        val readyViews = ArrayList<View>()
        readyBottom.add(InsetTypes.create(253, true, false), 8)
        InsetApplier(readyDefault, readyBottom, 0, readyViews).applyTo(this.binding.notificationReady)

        val skipDefault = InsetSpec()
        val skipTop = InsetSpec()
        val skipViews = ArrayList<View>()
        skipTop.add(InsetTypes.create(251, false, true), 2)
        InsetApplier(skipDefault, skipTop, 0, skipViews).applyTo(this.binding.notificationSkip)

        // moveTaskToBack(true) hides the whole task without finishing, so this screen is still
        // showing when the app returns.
        this.binding.notificationSkip.setOnClickListener {
            this@NotificationActivity.moveTaskToBack(true)
        }

        this.binding.notificationEnable.setOnClickListener {
            this.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        this.binding.notificationReady.setOnClickListener {
            this.enableNotifications()
        }

    }

    /**
     * The flag is set on the main thread before the coroutine starts. A second tap, or a grant
     * after Ready, therefore returns at the guard.
     */
    fun enableNotifications() {
        if (this.requested) {
            return
        }

        this.analytics.optInNotifications()

        this.requested = true

        // Runs in GlobalScope on the IO dispatcher, so updateUser keeps running even after the
        // activity closes, and errors are not caught here.
        GlobalScope.launch(Dispatchers.IO) {
            this@NotificationActivity.waitingListService.updateUser()
        }
    }
}
