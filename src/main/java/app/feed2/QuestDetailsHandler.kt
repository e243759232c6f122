/*
 * Receives loaded quest content and rebuilds the quest details list on the activity. The kind set
 * at construction decides how the argument is read: 0 means a list of InspirationData, and any
 * other value means a list of RecipeDetails. Each branch acts only while the activity's
 * lastSeenIndex matches its tab. It then submits a fresh list to questAdapter, headed by a
 * TicketChoiceItem.
 */
package app.feed2

import items.AdapterItem
import app.adapter.NoAnimationItemAnimator
import app.util2.setGone as gone
import app.util2.setVisible as visible
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.user.QuestType
import com.valnetec.cooking.repo.InspirationData
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity

class QuestDetailsHandler(
    private val activity: QuestDetailsActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {

        when (this.kind) {
            0 -> {
                // The cast checks only that arg is a List. Element types are erased at runtime, so
                // a wrong element type fails later, when an element is read.
                arg as List<InspirationData>
                // Results for the inspirations tab are dropped while another tab is shown, that
                // is, when lastSeenIndex is not 0.
                if (activity.lastSeenIndex == 0) {
                    val binding = activity.binding

                    binding.questDetailsList.itemAnimator = NoAnimationItemAnimator()
                    binding.questDetailsListEmpty.gone()

                    val items = mutableListOf<AdapterItem>()
                    items += TicketChoiceItem(
                        highlightColor = activity.detailSwitchColor,
                        selection = activity.lastSeenIndex,
                        isActive = (activity.viewModel as InspirationViewModel).quest?.showInspirations,
                    )

                    // With no inspirations the empty view stays hidden, and only the choice header
                    // is submitted.
                    if (arg.isNotEmpty()) {
                        binding.questDetailsListEmpty.gone()

                        val quest = (activity.viewModel as InspirationViewModel).quest
                        // For these two quest types, a pinned rules image goes before the
                        // inspirations. It has id "0" and a URL built from imageBaseUrl, the quest
                        // background and "rules.png".
                        if (quest?.type in listOf(QuestType.SPONSORED_VIDEO_WITH_RULES, QuestType.AFFILIATION_VIDEO)) {
                            val itemRule = InspirationData().apply {
                                id = "0"
                                url = "${MyApp.imageBaseUrl}${quest?.background}rules.png"
                            }
                            items += InspirationItem(
                                inspirationData = itemRule,
                                view = binding.questDetailsList,
                                isPinned = true,
                            )
                        }
                        // isOwnerView is true only when the repository user's id is non-null and
                        // equal to the inspiration author's id.
                        items += arg.map { inspiration ->
                            InspirationItem(
                                inspirationData = inspiration,
                                view = binding.questDetailsList,
                                isOwnerView = (activity.viewModel as InspirationViewModel).getRepository().user?.id.let { it != null && it == inspiration.user?.id },
                            )
                        }
                    }

                    activity.questAdapter.submitList(items, false)
                }
            }

            else -> {
                arg as List<RecipeDetails>
                if (activity.lastSeenIndex == 1) {
                    val binding = activity.binding

                    binding.questDetailsList.itemAnimator = NoAnimationItemAnimator()

                    val items = mutableListOf<AdapterItem>()
                    items += TicketChoiceItem(
                        highlightColor = activity.detailSwitchColor,
                        selection = activity.lastSeenIndex,
                        isActive = (activity.viewModel as InspirationViewModel).quest?.showInspirations,
                    )

                    // An empty recipe list shows the empty view and pads the list with eight
                    // SpacerItems, indexed 0 to 7.
                    if (arg.isEmpty()) {
                        binding.questDetailsListEmpty.visible()
                        for (i in 0..7) {
                            items += SpacerItem(i)
                        }
                    } else {
                        binding.questDetailsListEmpty.gone()
                        items += arg.map { record ->
                            RecipeItem(record, activity.detailRecipeBgColor, binding.questDetailsList)
                        }
                    }

                    activity.questAdapter.submitList(items, false)
                }
            }
        }
    }
}
