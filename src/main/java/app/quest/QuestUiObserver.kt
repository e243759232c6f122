/*
 * A Function1 callback that applies one emitted value to a QuestFragment, with kind choosing how
 * to read it: snackbar params, an action result, a loading count, the current user, a slot
 * response or a notification count. Action results are acted on only once loading is false. On
 * success they show feedback and schedule a delayed quest refresh, and on failure they show the
 * message in a toast. The user and count branches write straight into the fragment's binding and
 * need it to be non-null. The slot branch rebuilds the transfer adapter from scratch on each call.
 */
package app.quest

import android.content.SharedPreferences
import android.text.SpannableString
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.databinding.FragmentQuestBinding as QuestFragmentBinding
import app.home.quest.ClaimItem
import app.home.quest.ConditionsDialogFragment
import app.home.quest.NestedRecyclerItem
import app.home.quest.QuestTextItem
import app.home.quest.SlotItem
import app.adapter.FamilyListAdapter
import app.list.SpacerItem
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.repo.SlotResponse
import com.valnetec.cooking.repo.Slots
import app.recipe.ui.ActionResult
import com.valnetec.cooking.ui.base.CocoBaseActivity
import app.recipe.ui.SnackbarParams
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.quest.QuestFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuestUiObserver(val fragment: QuestFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value is ignored; otherwise the host activity must be a CocoBaseActivity
                // or the cast throws.
                val params = value as SnackbarParams?
                if (params != null) {
                    (fragment.requireActivity() as CocoBaseActivity<*, *>).submitData(params)
                }
            }
            1 -> {
                val result = value as ActionResult
                if (!result.loading) {
                    if (result.success) {
                        (fragment.requireActivity() as CocoBaseActivity<*, *>).submitData(
                            SnackbarParams("👍", SpannableString(fragment.getString(R.string.cooking_done_message)))
                        )
                        // The refresh is held back 250 ms after the snackbar is posted.
                        fragment.lifecycleScope.launch {
                            delay(250L)
                            fragment.viewModel.refreshQuests()
                        }
                    } else {
                        Toast.makeText(fragment.requireContext(), result.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            2 -> {
                val result = value as ActionResult
                // Only failures are reported here; a successful result changes nothing.
                if (!result.loading && !result.success) {
                    Toast.makeText(fragment.requireContext(), result.message, Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val result = value as ActionResult
                if (!result.loading) {
                    if (result.success) {
                        val dialog = ConditionsDialogFragment()
                        dialog.showNow(fragment.requireActivity().supportFragmentManager, "reportBottomDialogFragment")
                        fragment.lifecycleScope.launch {
                            // Waits 5000 ms before refreshing quests, after the conditions dialog
                            // has been shown at once.
                            delay(5000L)
                            fragment.viewModel.refreshQuests()
                        }
                    } else {
                        Toast.makeText(fragment.requireContext(), result.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            4 -> {
                // The Int is passed to HomeActivity together with the load_user string, and any
                // other host activity makes the cast throw.
                val count = value as Int
                (fragment.requireActivity() as HomeActivity).handleMessage(count, fragment.getString(R.string.load_user))
            }
            5 -> {
                val user = value as User
                // When the fragment is resumed, the score view waits 200 ms, hides for 100 ms,
                // reappears and then gets its text, so the update blinks. Below RESUMED, the text
                // is set at once.
                if (fragment.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    fragment.lifecycleScope.launch {
                        delay(200L)
                        // The binding is looked up with a safe cast after each delay, since it can
                        // be null by then, in which case these steps do nothing.
                        val binding = (fragment.binding as? QuestFragmentBinding)
                        binding?.questRewardScore?.setGone()
                        delay(100L)
                        binding?.questRewardScore?.setVisible()
                        val binding2 = (fragment.binding as? QuestFragmentBinding)
                        binding2?.questRewardScore?.setText(user.getScore().toString())
                    }
                } else {
                    val binding = fragment.binding!! as QuestFragmentBinding
                    binding.questRewardScore.setText(user.getScore().toString())
                }
                // Reached in both cases, so the binding must be non-null here even when the score
                // update itself was deferred.
                val binding = fragment.binding!! as QuestFragmentBinding
                com.facebook.appevents.i.H(
                    binding.questRewardProfilePic,
                    "https://api.sample-recipes.example/users/${user.id}/avatar",
                    null,
                    null,
                    null,
                    false,
                    null,
                    126
                )
            }
            6 -> {
                val pair = value as Pair<*, *>
                // Cleared first, so each emission replaces the whole transfer list.
                fragment.transferAdapter.clear()
                val slotsResponse = pair.second as SlotResponse
                val claim = slotsResponse.claim
                val adapter = fragment.transferAdapter
                if (claim != null) {
                    // A claim is hidden when the preference key made of its id plus _hide is true;
                    // a missing key defaults to showing it.
                    if (!(fragment.sharedPreferences.value as SharedPreferences).getBoolean(claim.id + "_hide", false)) {
                        adapter.itemAdapter.add(ClaimItem(claim))
                    }
                }
                adapter.itemAdapter.add(SpacerItem(R.layout.item_space, R.id.offer_spacer))
                slotsResponse.slots.forEachIndexed { index, item ->
                    val slots = item as Slots
                    val title = slots.title
                    // Section ids step by 100. For example, section 2 has header id 200 and its
                    // chunks get 201, 202 and so on, which stays unique while a section has fewer
                    // than 100 chunks.
                    val id = index * 100
                    // Only the VOUCHERS header is marked selected, and only when the pair's first
                    // value is true; the cast throws if that value is not a Boolean.
                    val selected = slots.id == "VOUCHERS" && pair.first as Boolean
                    val textItem = QuestTextItem()
                    textItem.text = title
                    textItem.itemId = id
                    textItem.selected = selected
                    adapter.itemAdapter.add(textItem)
                    // Each chunk becomes its own nested list, with an id after its section's
                    // header id.
                    for ((chunkIndex, slotChunk) in slots.slots.withIndex()) {
                        val familyAdapter = FamilyListAdapter().apply {
                            // Slot items in every nested list send their clicks to onSlotItemClick
                            // through handler kind 0.
                            onItemClick = QuestItemClickHandler(fragment, 0)
                        }
                        val adapterItems = slotChunk.map { SlotItem(it) }
                        familyAdapter.itemAdapter.set(adapterItems)
                        slots.title
                        val context = fragment.requireContext()
                        val nestedItem = NestedRecyclerItem()
                        nestedItem.adapter = familyAdapter
                        nestedItem.context = context
                        nestedItem.itemId = id + chunkIndex + 1
                        adapter.itemAdapter.add(nestedItem)
                    }
                }
            }
            else -> {
                // Every count sets the text, but the badge is shown only when the count is
                // positive. For example, 0 gives the text 0 and a gone view, while 3 shows 3.
                val count = value as Int
                val binding = fragment.binding!! as QuestFragmentBinding
                binding.questRewardNotificationCount.setText(count.toString())
                if (count > 0) {
                    (fragment.binding!! as QuestFragmentBinding).questRewardNotificationCount.setVisible()
                } else {
                    (fragment.binding!! as QuestFragmentBinding).questRewardNotificationCount.setGone()
                }
            }
        }
    }
}
