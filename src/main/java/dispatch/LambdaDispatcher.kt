/*
 * Routes the results of many screens' observers and callbacks through one Function1, choosing the
 * handler by the caseIndex fixed at construction. Each branch casts the captured target to the
 * screen or object it updates and casts the argument p to the value that branch expects, such as a
 * Resource, an action state, a list or a Boolean. It then changes views, adapters, preferences or
 * navigation on that target. The branches share no state with each other; what they touch lives on
 * the target or in app-wide objects such as AppPrefs and MyApp. A dispatcher must be built with
 * the index that matches its target, because a wrong pairing fails at the first cast.
 */
package dispatch

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.res.ColorStateList
import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.transition.TransitionManager
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bumptech.glide.Glide
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.models.Rules
import com.valnetec.cooking.databinding.RulesBinding
import com.valnetec.cooking.models.recipe.OpinionResponse
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.user.SearchUserResponse
import com.valnetec.cooking.repo.Campaigns
import com.valnetec.cooking.repo.CookedResponse
import com.valnetec.cooking.repo.InspirationData
import com.valnetec.cooking.repo.ReviewData
import com.valnetec.cooking.ui.MainActivity
import com.valnetec.cooking.ui.account.auth.EmailAuthFragment
import com.valnetec.cooking.ui.account.auth.PwdAuthFragment
import com.valnetec.cooking.ui.account.auth.PwdForgotAuthFragment
import com.valnetec.cooking.ui.account.contact.ContactSlideActivity
import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity
import com.valnetec.cooking.ui.home.camera.ValbeTroAdsActivity
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment
import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity
import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment
import com.valnetec.cooking.ui.home.inspiration.SearchActivity
import com.valnetec.cooking.ui.home.quest.InterstitialActivity
import com.valnetec.cooking.ui.home.quest.details.RaffleActivity
import com.valnetec.cooking.ui.home.quest.transfer.TransferRequestActivity
import com.valnetec.cooking.ui.home.review.ReviewFragment
import com.valnetec.cooking.ui.home.review.RulesActivity
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity
import com.ironsource.sd
import com.ironsource.sdk.controller.v_2
import kotlin.math.roundToInt
import ads.AdConfig
import ads.AdType
import ads.AdsState
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.valnetec.cooking.ui.base.CocoBaseActivity
import base.DialogMessage
import base.showMessage
import effects.ConfettiLauncher
import com.mikepenz.fastadapter.select.getSelectExtension
import base.Resource
import app.recipe.ui.ActionResult as UiState
import app.callbacks.ReviewItem
import app.callbacks.ReviewItemDiffCallback
import callbacks.ReviewLoader
import app.callbacks.ShowRulesImagesLambda
import camera.StickerClickAction
import camera.StickerCloseAction
import app.valbetro.StickerLoadListener
import app.comment.CommentItem
import app.home.AnnouncementDialog
import diff.DiffHelper
import app.feed.SearchUserItem
import timber.log.Timber
import org.koin.core.module.Module as DiModule
import org.koin.dsl.bind
import app.recipe.opinion.OpinionEmojis
import app.account.phone.Contact2
import app.account.phone.ContactFragment
import app.account.phone.ContactItemViewHolder
import app.account.phone.PhoneItemViewHolder
import ui.recipe.playlist.RecipesAdapter
import session.Session.Store as PreferenceStore
import prefs.AppPrefs
import app.feed2.FinishRaffleAction
import app.feed2.InspirationItem
import sorting.ItemComparator
import tasks.DelayedTask
import updates.AdapterUpdateCallback
import app.util2.setGone as hide
import app.util2.setVisible as show

// Runs one of several merged callbacks, chosen by caseIndex, against the captured target.
class LambdaDispatcher(val target: Any, val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Runs the branch chosen by caseIndex. Every branch returns Unit except case 15, which returns
     * what its forwarded call returns.
     */
    override fun invoke(p: Any?): Any? {
        // Indices 0 to 22 each have their own branch. Any other value, negative ones included,
        // falls to the else branch, which expects a RecipeRewardActivity target.
        when (caseIndex) {
            0 -> {
                // Used while Koin modules are being declared: p is the module under construction
                // and target is the context to register as a singleton.
                val module = p as DiModule
                val context = target as Context
                // With the module's createdAtStart set, Koin also queues the singleton as an
                // eager instance, in both branches.
                if (context is Application) {
                    // Binding the Application under Context as well lets both types resolve to the
                    // same singleton factory.
                    module.single { context } bind Context::class
                } else {
                    // A context that is not an Application is registered only under Context, with
                    // no extra binding.
                    module.single<Context> { context }
                }
            }
            // Ignores p and switches the shared ads state on.
            1 -> {
                (target as AdsState).enabled = true
            }
            2 -> {
                // Handles app update info from Play Core's update manager.
                val updateInfo = p as UpdateInfo
                val MainActivity = target as MainActivity
                // All three checks must pass for the immediate flow. A null staleness counts as 0.
                // For example, availability 2 with immediate updates allowed and 4 stale days
                // starts the flow, while 3 stale days or a null value goes to startUpdateFlow.
                if (updateInfo.updateAvailability() == 2 &&
                    updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                    (updateInfo.clientVersionStalenessDays() ?: 0) > 3
                ) {
                    // The flow is started with request code 0 and the activity itself as the
                    // launching host.
                    try {
                        // Fails when the update manager has not been initialized
                        // flowStarted is set before launching, so a second delivery of the same
                        // UpdateInfo cannot open the update screen twice.
                        MainActivity.updateManager.startUpdateFlowForResult(
                            updateInfo, MainActivity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 0
                        )
                    } catch (sendIntentException: IntentSender.SendIntentException) {
                        // A failed launch is only logged, and the else branch is not tried.
                        sendIntentException.printStackTrace()
                    }
                } else {
                    // Covers every case that fails the checks above, so each update info received
                    // leads to one of the two paths.
                    MainActivity.startUpdateFlow()
                }
            }
            3 -> {
                val resource = p as Resource<*>
                val EmailAuthFragment = target as EmailAuthFragment
                // The binding is dereferenced with !!, so this branch needs the fragment's view to
                // exist when the state arrives.
                if (resource.loading) {
                    val binding = EmailAuthFragment.binding
                    binding!!.authEmailBtn.startLoading()
                } else if (resource.success) {
                    // On success the data must be a non-null Boolean; it decides how the button
                    // finishes its loading animation.
                    val booleanValue = resource.data!! as Boolean
                    val binding = EmailAuthFragment.binding
                    binding!!.authEmailBtn.complete(booleanValue)
                } else {
                    // A null message falls back to a fixed string from the fragment's resources.
                    // The toast is shown before loading stops.
                    val string = resource.message ?: EmailAuthFragment.getString(2132018231)
                    Toast.makeText(EmailAuthFragment.requireContext(), string, Toast.LENGTH_SHORT)
                        .show()
                    val binding = EmailAuthFragment.binding
                    binding!!.authEmailBtn.stopLoading()
                }
            }
            4 -> {
                val resource = p as Resource<*>
                val PwdAuthFragment = target as PwdAuthFragment
                if (resource.loading) {
                    val binding = PwdAuthFragment.binding
                    binding!!.authPwdBtn.startLoading()
                } else if (resource.success) {
                    val binding = PwdAuthFragment.binding
                    binding!!.authPwdBtn.complete(true)
                } else {
                    // Unlike the email step, an empty message is treated the same as a null one
                    // here, so "" also produces the fallback toast.
                    val string = resource.message
                    if (string == null || string.length == 0) {
                        Toast.makeText(
                            PwdAuthFragment.requireContext(),
                            PwdAuthFragment.getString(2132018231),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The host activity must be a CocoBaseActivity, because showMessage is
                        // called on it as that type.
                        val AppCompatActivity = PwdAuthFragment.requireActivity() as CocoBaseActivity<*, *>
                        val spannableString = SpannableString(string)
                        // The dialog is built from the server's message text, with the remaining
                        // arguments fixed.
                        val message = DialogMessage("😉", spannableString, null, 0, null, 250)
                        AppCompatActivity.showMessage(message)
                    }
                    val binding = PwdAuthFragment.binding
                    binding!!.authPwdBtn.stopLoading()
                }
            }
            5 -> {
                val booleanValue = p as Boolean
                val PwdForgotAuthFragment = target as PwdForgotAuthFragment
                // True navigates onward through a fixed navigation action found from the
                // fragment's view; false keeps the user here and shows a toast.
                if (booleanValue) {
                    val navController = Navigation.findNavController(PwdForgotAuthFragment.requireView())
                    val navDirections = ActionOnlyNavDirections(2131363039)
                    navController.navigate(navDirections)
                } else {
                    val warning = PwdForgotAuthFragment.getString(2132018231)
                    Toast.makeText(
                        PwdForgotAuthFragment.requireContext(), warning, Toast.LENGTH_SHORT
                    ).show()
                }
            }
            6 -> {
                val resource = p as Resource<*>
                val ContactFragment = target as ContactFragment
                // The adapter is cleared before the list is rebuilt, so each result replaces the
                // previous contents instead of appending to them.
                ContactFragment.contactAdapter.clear()
                val result = resource.data as List<Contact2>?
                val mutableList =
                    result?.filter { contact -> !contact.username.isNullOrEmpty() }
                val fastItemAdapter = ContactFragment.contactAdapter
                // The first header and the user rows appear only when at least one contact has a
                // username. Each such contact must carry a non-null userId, because of the !!
                // below.
                if (mutableList != null && !mutableList.isEmpty()) {
                    val phoneItemViewHolder = PhoneItemViewHolder()
                    val string = ContactFragment.getString(2132017430)
                    phoneItemViewHolder.phone = string
                    fastItemAdapter.itemAdapter.add(phoneItemViewHolder)
                    for (contact in mutableList) {
                        val searchUserResponse = SearchUserResponse(
                            contact.userId!!, null, null, contact.username, contact.follow,
                            contact.certified, null, contact.name, null, null, null
                        )
                        fastItemAdapter.itemAdapter.add(SearchUserItem(searchUserResponse, true, true))
                    }
                }
                // The second header is always added, even when the data is null or empty, so the
                // list never ends up fully empty.
                val phoneItemViewHolder2 = PhoneItemViewHolder()
                val string2 = ContactFragment.getString(2132017433)
                phoneItemViewHolder2.phone = string2
                fastItemAdapter.itemAdapter.add(phoneItemViewHolder2)
                // The same data is read a second time and split the other way: contacts without a
                // username are sorted and shown as plain contacts. For example, three contacts
                // where two have usernames give header, 2 user rows, header, 1 contact row.
                val result2 = resource.data as List<Contact2>?
                val mutableList2 =
                    result2?.filter { contact -> contact.username.isNullOrEmpty() }
                        ?.sortedWith(ItemComparator(1))
                if (mutableList2 != null) {
                    for (contact2 in mutableList2) {
                        val contactItemViewHolder = ContactItemViewHolder()
                        contactItemViewHolder.contact = contact2
                        fastItemAdapter.itemAdapter.add(contactItemViewHolder)
                    }
                }
            }
            7 -> {
                // On success the contact fragment is added into a fixed container of this
                // activity; on failure a long toast shows the state's message.
                val state = p as UiState
                val ContactSlideActivity = target as ContactSlideActivity
                val booleanValue = state.success
                if (booleanValue) {
                    val ContactFragment = ContactFragment()
                    val transaction = ContactSlideActivity.supportFragmentManager.beginTransaction()
                    transaction.add(2131363439, ContactFragment, null)
                    transaction.commit()
                } else {
                    Toast.makeText(ContactSlideActivity, state.message, Toast.LENGTH_LONG).show()
                }
            }
            8 -> {
                val state = p as UiState
                val UseSponsorshipActivity = target as UseSponsorshipActivity
                val button = UseSponsorshipActivity.binding.useSponsorBtn
                // The button stays disabled for as long as the state is loading.
                val loading = state.loading
                button.isEnabled = !loading
                // Success returns result code -1 to the caller and closes the screen.
                if (state.success) {
                    UseSponsorshipActivity.setResult(-1)
                    UseSponsorshipActivity.finish()
                } else if (!loading) {
                    val message = state.message
                    if (message != null) {
                        UseSponsorshipActivity.showMessage(
                            DialogMessage("😵", SpannableString(message), null, 0, null, 250)
                        )
                    }
                }
            }
            9 -> {
                // p is either a Resource wrapping the details or the details directly, and both
                // forms are accepted.
                val resource = p
                if (resource != null) {
                    // Nothing happens when the resource or its data is null. Otherwise each URL is
                    // the image base followed by the recipe field. The playlist pager's slug load
                    // hands the details themselves, not wrapped in a Resource.
                    val recipeDetails = (if (resource is Resource<*>) resource.data else resource) as RecipeDetails?
                    if (recipeDetails != null) {
                        // One call is made per image field, each with the image base URL prefixed.
                        com.facebook.appevents.i.M(MyApp.imageBaseUrl + recipeDetails.covers)
                        com.facebook.appevents.i.M(MyApp.imageBaseUrl + recipeDetails.ingredientLeft)
                        com.facebook.appevents.i.M(MyApp.imageBaseUrl + recipeDetails.ingredientRight)
                    }
                }
            }
            10 -> {
                // Only false has an effect: it dismisses the dialog. True leaves it open.
                val booleanValue = p as Boolean
                if (!booleanValue) {
                    (target as AnnouncementDialog).dismiss()
                }
            }
            11 -> {
                val campaigns = p as Campaigns
                val ValbeTroFragment = target as ValbeTroFragment
                // The click actions are attached before the sticker becomes visible, so it is
                // never shown without a handler. Each binding access uses !!, so the fragment's
                // view must still exist.
                val sticker = ValbeTroFragment.binding!!.valbeTroSticker
                ConfettiLauncher.setClickAction(sticker, StickerClickAction(ValbeTroFragment, campaigns, null))
                val stickerClose = ValbeTroFragment.binding!!.valbeTroStickerClose
                ConfettiLauncher.setClickAction(stickerClose, StickerCloseAction(ValbeTroFragment, null))
                ValbeTroFragment.binding!!.valbeTroSticker.show()
                ValbeTroFragment.binding!!.valbeTroStickerClose.show()
                // The campaign image is loaded as an animated GIF into the sticker, and a listener
                // observes the load result.
                val requestBuilder = Glide.with(ValbeTroFragment).asGif()
                    .load(MyApp.imageBaseUrl + campaigns.image)
                    .listener(StickerLoadListener(ValbeTroFragment, 0) as com.bumptech.glide.request.RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable>)
                requestBuilder.into(ValbeTroFragment.binding!!.valbeTroSticker)
            }
            12 -> {
                val resource = p as Resource<*>
                val ValbeTroSendActivity = target as ValbeTroSendActivity
                // While loading, only the button animation starts, and nothing else is touched.
                if (resource.loading) {
                    ValbeTroSendActivity.binding.valbeTroPreviewBtn.startLoading()
                } else if (resource.success) {
                    // Count one more cooked recipe
                    val cookedCount = AppPrefs.cookedCount
                    // The stored value is read, incremented and written back. For example, a
                    // stored 4 becomes 5. The write goes through apply, so it is not synchronous.
                    val count = cookedCount.get() + 1
                    val editor = (cookedCount.store as PreferenceStore).editor()
                        .putInt(cookedCount.key as String, count)
                    editor.apply()
                    val cookedResponse = resource.data as CookedResponse?
                    ValbeTroSendActivity.cookedResponse = cookedResponse
                    // When isAdEnabled is true the activity finishes at once with the response and
                    // the second argument false, and no ad is started.
                    if (ValbeTroSendActivity.isAdEnabled) {
                        ValbeTroSendActivity.finishWithResult(cookedResponse, false)
                    } else {
                        // The ad type comes from the lazily created AdConfig. Rewarded launches
                        // the ads screen, interstitial loads an interstitial, and any other type
                        // does nothing further here.
                        val user = ValbeTroSendActivity.userLazy.value as AdConfig
                        if (user.context == AdType.rewarded) {
                            val context = ValbeTroSendActivity
                            // The rewarded ads screen receives the recipe id, reward type, reward
                            // image and quest flag as extras, and its result comes back through
                            // resultLauncher3.
                            val intent = Intent(context, ValbeTroAdsActivity::class.java)
                            val recipeId = ValbeTroSendActivity.recipeId
                            intent.putExtra("extraRecipeId", recipeId)
                            val rewardType = ValbeTroSendActivity.rewardType
                            intent.putExtra("extraRewardType", rewardType)
                            val rewardImage = ValbeTroSendActivity.rewardImage
                            intent.putExtra("extraRewardImage", rewardImage)
                            val isQuest = ValbeTroSendActivity.quest
                            intent.putExtra("extraQuest", isQuest)
                            ValbeTroSendActivity.resultLauncher3.launch(intent, null)
                        } else {
                            val config = ValbeTroSendActivity.userLazy.value as AdConfig
                            // The interstitial is stored on the activity before loading, and the
                            // activity is its listener, so the activity handles the ad's callbacks
                            // once the load completes.
                            if (config.context == AdType.interstitial) {
                                val instance = MyApp.instance
                                val maxInterstitialAd =
                                    MaxInterstitialAd("YOUR_AD_UNIT_ID", instance!!)
                                ValbeTroSendActivity.interstitialAd = maxInterstitialAd
                                maxInterstitialAd.setListener(ValbeTroSendActivity)
                                val maxInterstitialAd3 = ValbeTroSendActivity.interstitialAd
                                maxInterstitialAd3?.loadAd()
                            }
                        }
                    }
                } else {
                    // Known error codes map to localized dialogs. Any other non-null message is
                    // shown raw in a toast, and a null message shows nothing.
                    val d = resource.message
                    if (d != null) {
                        when (d) {
                            "ALREADY_COOKED_THIS_WEEK" -> {
                                val string = ValbeTroSendActivity.getString(2132017328)
                                val message = DialogMessage("🙃", SpannableString(string), null, 0, null, 250)
                                ValbeTroSendActivity.showMessage(message)
                            }
                            "ALREADY_COOKED_2" -> {
                                val string2 = ValbeTroSendActivity.getString(2132017327)
                                val message = DialogMessage("🙃", SpannableString(string2), null, 0, null, 250)
                                ValbeTroSendActivity.showMessage(message)
                            }
                            "ALREADY_COOKED_1_HOUR_AGO" -> {
                                val string3 = ValbeTroSendActivity.getString(2132017326)
                                val message = DialogMessage("👍", SpannableString(string3), null, 0, null, 250)
                                ValbeTroSendActivity.showMessage(message)
                            }
                            else -> {
                                // The raw server message is shown as is for unrecognized codes.
                                Toast.makeText(ValbeTroSendActivity, d, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // Loading stops only on failure. On success the button keeps its loading state
                    // while the ad flow or finish takes over.
                    ValbeTroSendActivity.binding.valbeTroPreviewBtn.stopLoading()
                }
            }
            13 -> {
                // A null list is ignored. Results that arrive after the view stops being active
                // are also dropped.
                val list = p as List<*>?
                if (list != null) {
                    val RecipePagerFragment = target as RecipePagerFragment
                    if (RecipePagerFragment.isViewActive) {
                        val filterGroup = RecipePagerFragment.concatAdapter
                        // The current tag selections are compared element by element with those
                        // saved on the previous update. When savedTags is null the comparison is
                        // false, so the first update always counts as changed.
                        val mutableArray = filterGroup.getSelectExtension().selections.toTypedArray()
                        val savedTags = RecipePagerFragment.savedTags
                        val anyArray = savedTags?.toTypedArray()
                        // A changed selection means the list must be reloaded from the start
                        RecipePagerFragment.pendingRestore = !(mutableArray contentEquals anyArray)
                        // When the selection changed and the pager has an adapter, a delayed task
                        // runs on the pager 50 ms later.
                        if (RecipePagerFragment.pendingRestore) {
                            if (RecipePagerFragment.binding!!.categoryVp.adapter as RecipesAdapter? != null) {
                                val categoryVp = RecipePagerFragment.binding!!.categoryVp
                                categoryVp.postDelayed(DelayedTask(RecipePagerFragment, 13), 50L)
                            }
                        }

                        // The empty view appears only after a changed selection that returned no
                        // recipes for the playlist whose slug is likes. Every other case hides it.
                        if (RecipePagerFragment.pendingRestore && list.isEmpty() &&
                            RecipePagerFragment.playlist?.slug == "likes"
                        ) {
                            RecipePagerFragment.binding!!.categoryEmptyList.show()
                        } else {
                            RecipePagerFragment.binding!!.categoryEmptyList.hide()
                        }
                        // The changed flag is passed to the adapter so it can tell a fresh list
                        // from an update to the same selection.
                        val adapter = RecipePagerFragment.binding!!.categoryVp.adapter as RecipesAdapter?
                        if (adapter != null) {
                            adapter.updateRecipes(list as List<RecipeDetails>, RecipePagerFragment.pendingRestore)
                        }
                        // The flag is cleared and the current selections are saved, so the next
                        // update compares against this one.
                        RecipePagerFragment.pendingRestore = false
                        RecipePagerFragment.savedTags = filterGroup.getSelectExtension().selections
                    }
                }
            }
            14 -> {
                // The search results replace the adapter's items, each response wrapped in a
                // SearchUserItem. A null list leaves the previous results.
                val list2 = p as List<SearchUserResponse>?
                if (list2 != null) {
                    val list3 = list2.map { searchUserResponse ->
                        SearchUserItem(searchUserResponse)
                    }
                    val resultAdapter = (target as SearchActivity).resultAdapter
                    resultAdapter.setNewItems(list3)
                }
            }
            15 -> {
                // This branch is the only one that returns a value: the result of this call.
                return v_2.k(target as v_2, p as sd)
            }
            16 -> {
                val state = p as UiState
                // Loading states are ignored entirely; only the final state acts.
                if (!state.loading) {
                    val success = state.success
                    val InterstitialActivity = target as InterstitialActivity
                    if (success) {
                        // On success the quest flag is passed back in the result intent with code
                        // -1, and the activity closes after its exit transition.
                        val intent = Intent()
                        val isQuest = InterstitialActivity.quest
                        intent.putExtra("extraQuest", isQuest)
                        InterstitialActivity.setResult(-1, intent)
                        InterstitialActivity.finishAfterTransition()
                    } else {
                        val string = InterstitialActivity.getString(2132018718)
                        // This failure dialog uses different fixed arguments from the other
                        // dialogs in this class.
                        val message = DialogMessage("😉", SpannableString(string), null, 48, null, 186)
                        InterstitialActivity.showMessage(message)
                    }
                }
            }
            17 -> {
                val state = p as UiState
                val success = state.success
                val RaffleActivity = target as RaffleActivity
                if (success) {
                    // The reveal of the bottom content is animated from the root, and it becomes
                    // clickable to finish the raffle.
                    TransitionManager.beginDelayedTransition(RaffleActivity.binding.raffleRoot, null)
                    RaffleActivity.binding.raffleBottomContent.show()
                    val raffleBottom = RaffleActivity.binding.raffleBottomContent
                    setSuspendClickAction(raffleBottom, FinishRaffleAction(RaffleActivity, null))
                } else {
                    // A null message falls back to a fixed French error text.
                    val message = DialogMessage("😵", SpannableString(state.message ?: "Une erreur est survenue"), null, 0, null, 250)
                    RaffleActivity.showMessage(message)
                }
            }
            18 -> {
                val state = p as UiState
                val TransferRequestActivity = target as TransferRequestActivity
                // Each state drives the button: loading starts the animation, success completes
                // it, and failure stops it after the message dialog.
                if (state.loading) {
                    TransferRequestActivity.binding.transferRequestBtn.startLoading()
                } else if (state.success) {
                    TransferRequestActivity.binding.transferRequestBtn.complete(true)
                    TransferRequestActivity.setResult(-1)
                    // Success returns result code -1 and then leaves through the back action
                    // instead of finish.
                    TransferRequestActivity.onBackPressed()
                } else {
                    // A null message is replaced with the same fixed French fallback used for the
                    // raffle.
                    var errorText = state.message
                    if (errorText == null) {
                        errorText = "Une erreur est survenue"
                    }
                    val spannable = SpannableString(errorText)
                    val message = DialogMessage("😵", spannable, null, 0, null, 250)
                    TransferRequestActivity.showMessage(message)
                    TransferRequestActivity.binding.transferRequestBtn.stopLoading()
                }
            }
            19 -> {
                // The progress indicator is hidden whatever the outcome. An empty list shows the
                // empty state; otherwise the question and the three answer buttons are shown.
                val list = p as List<ReviewData>
                val ReviewFragment = target as ReviewFragment
                ReviewFragment.binding!!.reviewPd.hide()
                if (list.isEmpty()) {
                    ReviewFragment.showEmptyState()
                } else {
                    ReviewFragment.binding!!.reviewEmptyTv.hide()
                    ReviewFragment.binding!!.reviewEmptyIv.hide()
                    ReviewFragment.binding!!.reviewQuestion.show()
                    ReviewFragment.binding!!.reviewQuestionEmoji.show()
                    ReviewFragment.binding!!.reviewAcceptButton.show()
                    ReviewFragment.binding!!.reviewSuperButton.show()
                    ReviewFragment.binding!!.reviewRefuseButton.show()
                }
                // Items are built even for an empty list, so the diff below then removes any rows
                // still held.
                val arrayList = ArrayList<ReviewItem>()
                for (reviewData in list) {
                    val reviewItem = ReviewItem()
                    reviewItem.review = reviewData
                    arrayList.add(reviewItem)
                }
                // The first review is shown only when the controller is still at index 0, so a
                // reload does not jump away from a review already being answered.
                if (ReviewFragment.reviewController().currentIndex == 0) {
                    val reviewData = list.firstOrNull()
                    if (reviewData != null) {
                        ReviewFragment.showReview(reviewData)
                    }
                }
                val itemList = ReviewFragment.reviewController().reviewItems
                val reviewItemDiffCallback = ReviewItemDiffCallback()
                // The diff between the current items and the new ones is dispatched to the same
                // item list, so unchanged reviews keep their position.
                val diffResult = DiffHelper.calculateDiff(itemList, arrayList, reviewItemDiffCallback)
                val itemAdapter2 = ReviewFragment.reviewController().reviewItems
                diffResult.dispatchUpdatesTo(AdapterUpdateCallback(itemAdapter2))
                // Set after the list is applied, marking that reviews have been received at least
                // once.
                ReviewFragment.loaded = true
            }
            // Only hides the loader's progress view, ignoring p.
            20 -> {
                (target as ReviewLoader).progressView.hide()
            }
            21 -> {
                // The list must be non-null, because of the !! below. Rows are appended to the
                // container without clearing it, so a second delivery adds the rules again.
                val list3 = p as List<Rules>?
                for (rules in list3!!) {
                    val activity = target as RulesActivity
                    // Each rule inflates its own row with no parent; the row is attached to the
                    // container only after it is filled and given its click action.
                    val itemView = activity.layoutInflater.inflate(2131558771, null)
                    val imageView = itemView.findViewById<ImageView>(2131363648)
                    if (imageView != null) {
                        com.facebook.appevents.i.H(
                            imageView,
                            androidx.camera.camera2.internal.n.C(MyApp.imageBaseUrl, rules.imageUrl),
                            null, null, null, false, null, 126
                        )
                    }
                    // Title and description fill two fixed text views of the row.
                    itemView.findViewById<TextView>(2131363650).text = rules.title
                    itemView.findViewById<TextView>(2131363649).text = rules.description
                    // Clicking a row opens that rule's images, with the rule and the row passed to
                    // the action.
                    setSuspendClickAction(itemView, ShowRulesImagesLambda(activity, rules, itemView, null))
                    (activity.binding as RulesBinding).rulesContainer.addView(itemView)
                }
            }
            22 -> {
                // A null resource or null data leaves the opinion section untouched.
                val resource = p as Resource<*>?
                if (resource != null) {
                    val opinionResponse = resource.data as OpinionResponse?
                    if (opinionResponse != null) {
                        val avgScore = opinionResponse.meta.avgScore
                        val RecipeDetailsV2Activity = target as RecipeDetailsV2Activity
                        // An average of exactly 0 skips the rating display; comments are still
                        // handled below.
                        if (avgScore != 0.0f) {
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionTitle.hide()
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionTitle.hide()
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionTitle.show()
                            // The average is rounded and shifted to a zero-based index, clamped at
                            // 0. For example, 4.4 rounds to 4 and gives index 3, while 0.3 rounds
                            // to 0 and is clamped to index 0.
                            val rateText = OpinionEmojis.emojis[
                                Math.max(opinionResponse.meta.avgScore.roundToInt() - 1, 0)
                            ].second
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionTitle.text = rateText
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionRateStar.show()
                            // The bar has a maximum of 100, and progress is the average times ten.
                            // For example, an average of 4.4 gives progress 44.
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionRateStar.max = 100
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionRateStar.setNumStars(5)
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionRateStar.progress =
                                (opinionResponse.meta.avgScore * 10.0f).roundToInt()
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionRateStar.setIsIndicator(true)
                            val recipeDetails = RecipeDetailsV2Activity.recipeDetails
                            // The tint uses the recipe's parsed color, or a fixed fallback when
                            // the recipe details are not loaded yet.
                            val parseColor = ColorStateList.valueOf(
                                recipeDetails?.parseColor ?: -16777216
                            )
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionRateStar
                                .setSupportProgressTintList(parseColor)
                        }
                        if (opinionResponse.docs.isNotEmpty()) {
                            RecipeDetailsV2Activity.binding.recipeDetailsOpinionSeeMore.show()
                            // Only the first three comments are shown inline
                            val arrayList = opinionResponse.docs.take(3).map { comment ->
                                val recipeDetails = RecipeDetailsV2Activity.recipeDetails
                                CommentItem(comment, recipeDetails?.parseColor ?: -16777216)
                            }
                            // The inline comments replace the adapter's items, each one tinted
                            // with the recipe color or the same fallback.
                            RecipeDetailsV2Activity.adapter.setNewItems(arrayList)
                            // The see-more button, shown above for any comment, also leads to
                            // those past the three inline. For example, 5 docs show 3 inline.
                            if (opinionResponse.docs.size > 3) {
                                RecipeDetailsV2Activity.binding.recipeDetailsOpinionSeeMore.show()
                            }
                        }
                        // Logs the whole opinion response at debug level.
                        Timber.d(opinionResponse.toString())
                    }
                }
            }
            else -> {
                // The list must be non-null, because of the !! below.
                val list5 = p as List<InspirationData>?
                val RecipeRewardActivity = target as RecipeRewardActivity
                val fastItemAdapter5 = RecipeRewardActivity.rewardAdapter
                // Each item is flagged when its id equals the activity's rewardId, and each gets
                // the reward list view.
                val list6 = list5!!.mapIndexed { _, inspirationData ->
                    val recipeRewardList = RecipeRewardActivity.binding.recipeRewardList
                    val boolean = inspirationData.id == RecipeRewardActivity.rewardId
                    InspirationItem(
                        inspirationData, recipeRewardList, isMe = boolean
                    )
                }
                // The built items replace everything already in the reward adapter.
                fastItemAdapter5.setItems(list6)
            }
        }
        // Every branch except 15 ends here, so the invoker always receives Unit from them.
        return Unit
    }
}
