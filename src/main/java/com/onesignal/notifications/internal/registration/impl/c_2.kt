package com.onesignal.notifications.internal.registration.impl

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.home.quest.ClaimDetailFragment
import app.quest.QuestRouter
import kotlinx.coroutines.launch

/**
 * Not OneSignal: an R8-merged dialog button listener (target, kind) under this name. Kind 2: the claim
 * sheet's cancel confirmation cancels the claim through the quest screen that opened the sheet, then
 * closes the sheet.
 */
class c_2(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 2) {
            val fragment = target as ClaimDetailFragment
            val router = fragment.helper as? QuestRouter
            val id = fragment.claim.id
            if (router != null && id != null) {
                val quests = router.fragment
                quests.lifecycleScope.launch { quests.viewModel.cancelSlot(id) }
            }
            fragment.dismiss()
        }
    }
}
