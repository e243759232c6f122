/*
 * Shows the waiting-list screen. Pressing Done on the input keyboard or tapping
 * boardingNotification requests POST_NOTIFICATIONS. Only a granted result opens BoardingActivity,
 * and a denial leaves the user here. The typed text is not read anywhere in this class.
 */
package com.valnetec.cooking.ui.boarding

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.valnetec.cooking.databinding.ActivityWaitingListBinding as WaitingListBinding
import app.billing.ViewModelFactoryProvider
import extensions.click
import viewmodel.ViewModelResolver

internal class WaitingListActivity : BaseActivity<WaitingListBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val stateHolder: (LayoutInflater) -> WaitingListBinding = WaitingListBinding::inflate

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me);

        return super.dispatchTouchEvent(me)
    }

    override fun bindingInflater() = stateHolder

    /**
     * Registered while the activity is being constructed, before it is STARTED. Both request paths
     * share this one launcher.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { success ->
        if (success) {
            this.startActivity(Intent(this, BoardingActivity::class.java))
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

        this.analytics.logScreen("waitingList_screen")

        // Returning true for DONE marks the action as handled, so the editor skips its default
        // Done behaviour. Any other action returns false and keeps the default handling.
        this.binding.waitingListInput.setOnEditorActionListener { _, actionID, _ ->
            if (actionID == EditorInfo.IME_ACTION_DONE) {
                this.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        // Starts the same permission request as the Done key, so both paths end in the same grant
        // check.
        this.binding.boardingNotification.click {
            this.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

}
