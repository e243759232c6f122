/*
 * Runs one of nine screen callbacks chosen by an integer kind: Koin start-up, answering a pending
 * Flutter method call after a 3-D Secure challenge, filling the recipe pager's category header,
 * rendering a comment, building the quest list, populating the recipe details screen, feeding a
 * Flutter event stream, resuming a postponed fragment transition, and setting up the recipe video
 * screen for any other kind. Each branch casts target, argument and input to the types it expects,
 * so an instance must be built with objects that match its kind, or the first cast throws
 * ClassCastException. The kind is fixed per instance while input changes on each call. Every
 * branch returns Unit except the 3-D Secure one, which returns null.
 */
package actions

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import androidx.media3.common.BasePlayer
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.hls.HlsMediaSource
import effects.ConfettiLauncher.setOnClick as setSafeClickListener
import com.checkout.threedsecure.model.ThreeDSResult
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.models.recipe.MadeOf
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment
import com.valnetec.cooking.ui.home.quest.QuestFragment
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity
import app.comment.CommentItem
import app.comment.CommentViewHolder
import com.valnetec.cooking.databinding.RecipeDetailsBinding
import com.valnetec.cooking.databinding.RecipePagerBinding
import com.valnetec.cooking.databinding.ActivityRecipeVideoBinding as RecipeVideoBinding
import app.recipe.details.AffiliationLinkAction
import app.recipe.details.RecipeDetailsClickAction
import details.RecipeLoader
import app.recipe.details.RecipeOpinionViewModel
import app.recipe.details.loadRecipeRewards
import di.appModule
import di.repositoryModule
import di.viewModelModule
import java.util.concurrent.ConcurrentHashMap
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import comparators.IngredientComparator
import app.auth.RoundedOutlineProvider
import app.quest.BuildQuestListCoroutine
import ui.recipe.playlist.PlaylistHeaderItem
import ui.recipe.playlist.RecipeViewHolder
import ui.recipe.playlist.RecipesAdapter
import task.ProgressTimerTask
import app.util2.dpToPx
import app.util2.formatIsoPeriod
import app.util2.toKeycapEmoji
import app.util2.setGone as hideView
import app.util2.setVisible as showView
import video.VideoPlayerListener

/**
 * Callback shared by several screens; [kind] selects which action [invoke] runs.
 */
class ScreenActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Function1<Any?, Any?> {

    /**
     * Always builds a kind 7 callback, with the adapter as target and the view holder as argument.
     */
    constructor(adapter: RecipesAdapter, holder: RecipeViewHolder, constructorTag: Int) : this(7, adapter, holder)

    /**
     * Covers the generic casts below, such as the property Map and the nullable result Array,
     * whose element types are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Target is the application, argument the property map, and input the KoinApplication
            // being configured.
            0 -> {
                // Koin start-up: Android context, app modules and properties.
                val koinApplication = input as KoinApplication
                val app = target as MyApp
                // Logs "[init] declare Android Context" at INFO and loads the context module
                // before the app modules below.
                koinApplication.androidContext(app)
                // Registers the app, repository and view-model modules in one call, after the
                // Android context is declared.
                koinApplication.modules(listOf(appModule, repositoryModule, viewModelModule))
                // The cast checks only that argument is a Map; its key and value types are not
                // verified here.
                koinApplication.properties(argument as Map<String, Any>)
                Unit
            }
            1 -> {
                // Target is a one-slot array holding the pending Flutter reply, and argument is
                // the container that hosts the challenge view.
                val result = input as ThreeDSResult
                val callbacks = target as Array<MethodChannel.Result?>
                // A null slot means the call was already answered, so a later delivery does
                // nothing; a MethodChannel.Result takes only one reply.
                val callback = callbacks[0]
                if (callback != null) {
                    val container = argument as FrameLayout
                    if (result is ThreeDSResult.Success) {
                        // A successful challenge replies with its token.
                        callback.success(result.token)
                        // Clearing the slot makes any repeated result fall through the null check
                        // above.
                        callbacks[0] = null
                        // Drops the container's most recently added child, which this branch
                        // treats as the challenge view.
                        container.removeViewAt(container.childCount - 1)
                    } else if (result is ThreeDSResult.Error) {
                        // Failures reply with error code "4" and the error's message; any other
                        // outcome below uses the same code with no message.
                        callback.error("4", result.error.message, null)
                        callbacks[0] = null
                        container.removeViewAt(container.childCount - 1)
                    } else {
                        callback.error("4", null, null)
                        callbacks[0] = null
                        container.removeViewAt(container.childCount - 1)
                    }
                }
                // Unlike the other branches, this one returns null.
                null
            }
            2 -> {
                // Input is the list of category names, target the pager fragment, and argument an
                // optional saved Bundle.
                val names = input as List<*>
                if (!names.isEmpty()) {
                    val fragment = target as RecipePagerFragment
                    // The header is built only while the footer holds no items, so later
                    // deliveries don't rebuild it or reset the selection; an empty names list
                    // changes nothing.
                    if (fragment.footerItem.itemList.items.isEmpty()) {
                        ((fragment.binding!! as RecipePagerBinding).recipePagerRecipes.adapter as RecipesAdapter?)
                            ?.notifyDataSetChanged()
                        val footerItem = fragment.footerItem
                        footerItem.clearItems()
                        // Each name becomes a header item whose itemId is its index: names
                        // ["Soup", "Cake"] give ids 0 and 1, and savedTags containing 1 marks
                        // "Cake" selected.
                        val categories = names.mapIndexed { index, element ->
                            val name = element as String
                            val item = PlaylistHeaderItem()
                            item.title = name
                            item.itemId = index
                            val savedTags = fragment.savedTags
                            if (savedTags != null && savedTags.contains(index)) {
                                item.isSelected = true
                            }
                            item
                        }
                        footerItem.submitItems(categories)
                        // The saved scroll state is restored only after the new items are
                        // submitted.
                        val bundle = argument as Bundle?
                        if (bundle != null) {
                            val layoutManager =
                                (fragment.binding!! as RecipePagerBinding).recipePagerCategories.layoutManager
                            // A missing layout manager skips the restore, and getParcelable
                            // returns null when "recyclerViewState" is absent.
                            layoutManager?.onRestoreInstanceState(bundle.getParcelable<Parcelable>("recyclerViewState"))
                        }
                    }
                }
                Unit
            }
            3 -> {
                // Input is the comment text, target the view holder, and argument the comment item
                // that caches this text.
                val text = input as String
                val holder = target as CommentViewHolder
                holder.bound = true
                (argument as CommentItem).textCache = text
                holder.bindMentions(text)
                // The application context must already be set, or the !! throws.
                val context = MyApp.appContext!!
                holder.commentText.text = context.getString(2132017399)
                Unit
            }
            4 -> {
                val quests = input as List<*>
                val fragment = target as QuestFragment
                // The quest list is built in a coroutine on the main dispatcher in the fragment's
                // lifecycleScope, so the work is cancelled when that lifecycle is destroyed.
                val bundle = argument as Bundle?
                fragment.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) { BuildQuestListCoroutine(quests as List<com.valnetec.cooking.models.user.Quest>, fragment, bundle)() }
                Unit
            }
            5 -> {
                // Input is the loaded recipe or null, target the details activity, and argument a
                // string naming where the screen was opened from; a null recipe skips everything
                // to the toast and finish at the end.
                val result = input as RecipeDetails?
                val activity = target as RecipeDetailsV2Activity
                if (result != null) {
                    val recipe = result
                    if (recipe != null) {
                        // "fromCommands" is true only when the argument equals "order"; a missing
                        // type is logged as "coco" and a missing slug as an empty string.
                        activity.analytics.logEvent(
                            "recipe_screen",
                            mapOf(
                                "recipeId" to recipe.id,
                                "type" to (recipe.type ?: "coco"),
                                "recipeSlug" to (recipe.slug ?: ""),
                                "fromCommands" to (argument as String? == "order"),
                            ),
                        )
                        (activity.firstDependency.value as com.facebook.appevents.l).a("fb_mobile_content_view")
                        // The recipe is stored on the activity first, because the steps below read
                        // it back through activity.recipeDetails.
                        activity.recipeDetails = recipe
                        // Shared with the rewards loader below.
                        val isCocoRecipe = Ref.BooleanRef()
                        // A BooleanRef is used so the rewards coroutine launched below receives
                        // the same flag holder.
                        if (recipe.createdBy?.username == "coco") {
                            isCocoRecipe.element = true
                            activity.addAvatar(0, 2131231491)
                        }

                        val details = activity.recipeDetails
                        if (details != null) {
                            val affiliation = details.affiliation
                            if (affiliation != null) {
                                val affiliateBg = (activity.binding as RecipeDetailsBinding).recipeDetailsAffiliateBg
                                affiliateBg.showView()
                                // The existing background drawable is tinted and set back; the
                                // description is split on commas, the first piece going to the
                                // text and the second to the subtext, so "Free delivery,first
                                // order" gives "Free delivery" and "first order", and a
                                // description with no comma leaves the subtext null.
                                val drawable = (activity.binding as RecipeDetailsBinding)
                                    .recipeDetailsAffiliateBg.background as GradientDrawable
                                // Color.parseColor throws IllegalArgumentException on a colour
                                // string it cannot parse, which ends this branch before the rest
                                // of the screen is filled.
                                drawable.setColor(Color.parseColor(affiliation.color))
                                (activity.binding as RecipeDetailsBinding).recipeDetailsAffiliateBg.background = drawable
                                (activity.binding as RecipeDetailsBinding).recipeDetailsAffiliateTitle.text =
                                    affiliation.title
                                (activity.binding as RecipeDetailsBinding).recipeDetailsAffiliateText.text =
                                    affiliation.description.split(",").getOrNull(0)
                                (activity.binding as RecipeDetailsBinding).recipeDetailsAffiliateSubtext.text =
                                    affiliation.description.split(",").getOrNull(1)
                                (activity.binding as RecipeDetailsBinding).recipeDetailsAffiliateText
                                    .setTextColor(Color.parseColor(affiliation.color))
                                (activity.binding as RecipeDetailsBinding).recipeDetailsAffiliateSubtext
                                    .setTextColor(Color.parseColor(affiliation.color))
                                val linkIcon = (activity.binding as RecipeDetailsBinding).recipeDetailsAffiliateLinkIv
                                com.facebook.appevents.i.H(
                                    linkIcon, MyApp.baseUrl + affiliation.imageUrl, null, null, null, false, null, 126,
                                )
                                val link = (activity.binding as RecipeDetailsBinding).recipeDetailsAffiliateLink
                                // Clicking the link runs AffiliationLinkAction for this activity.
                                activity.launchOnClick(link, AffiliationLinkAction(activity, null))
                            }
                        }

                        // The cooked-by line is first formatted with the creator's username.
                        val username = activity.recipeDetails?.createdBy?.username
                        (activity.binding as RecipeDetailsBinding).recipeDetailsCookedBy.text =
                            activity.getString(2132018638, username)
                        // Above one cook, the line is reformatted with the first text and the
                        // count minus one: cookedBy 5 passes 4, while 0 or 1 keeps the first text.
                        if ((activity.recipeDetails?.cookedBy ?: 0L) > 1L) {
                            val cookedByText =
                                (activity.binding as RecipeDetailsBinding).recipeDetailsCookedBy.text as String
                            (activity.binding as RecipeDetailsBinding).recipeDetailsCookedBy.text =
                                activity.getString(
                                    2132018639,
                                    cookedByText,
                                    activity.recipeDetails?.let { it.cookedBy - 1L },
                                )
                        }

                        val rewardsMore = (activity.binding as RecipeDetailsBinding).recipeDetailsRewardsMore
                        // setSafeClickListener is an import alias of ConfettiLauncher.setOnClick.
                        setSafeClickListener(rewardsMore, RecipeDetailsClickAction(activity, 0))

                        // Rewards load asynchronously and share the isCocoRecipe holder set above.
                        activity.launch { loadRecipeRewards(recipe, activity, isCocoRecipe) }

                        // The like count comes from the opinion view model for the stored recipe,
                        // and the like button is selected when the recipe is already liked.
                        val likeCount = (activity.viewModel as RecipeOpinionViewModel).countLikes(activity.recipeDetails)
                        (activity.binding as RecipeDetailsBinding).recipeDetailsLikeCount.text =
                            likeCount.toString()
                        if (activity.recipeDetails?.liked == true) {
                            (activity.binding as RecipeDetailsBinding).recipeDetailsLike.isSelected = true
                        }

                        (activity.binding as RecipeDetailsBinding).recipeDetailsVideoPlay.clipToOutline = true
                        // The 24 dp corner radius is converted to pixels for the rounded outline;
                        // clipToOutline, set just above, makes that outline clip the view.
                        val radius = dpToPx(24.0F)
                        (activity.binding as RecipeDetailsBinding).recipeDetailsVideoPlay.outlineProvider =
                            RoundedOutlineProvider(radius, 17)

                        // Without an assetsId, both the play button and the video header are
                        // hidden.
                        if (activity.recipeDetails?.assetsId.isNullOrEmpty()) {
                            (activity.binding as RecipeDetailsBinding).recipeDetailsVideoPlay.hideView()
                            (activity.binding as RecipeDetailsBinding).recipeDetailsVideo.hideView()
                        }

                        // Header image.
                        if (activity.recipeDetails?.type == "custom") {
                            // Custom recipes take their header from rewardImageUrl on the CDN, or
                            // else from the first reward; with neither, the header image is not
                            // loaded here. Other types use the covers path on the base URL.
                            if (activity.rewardImageUrl != null) {
                                com.facebook.appevents.i.H(
                                    (activity.binding as RecipeDetailsBinding).recipeDetailsVideo,
                                    MyApp.cdnUrl + activity.rewardImageUrl,
                                    null, null, null, false, null, 126,
                                )
                            } else {
                                val reward = activity.recipeDetails?.rewards?.firstOrNull()
                                if (reward != null) {
                                    com.facebook.appevents.i.H(
                                        (activity.binding as RecipeDetailsBinding).recipeDetailsVideo,
                                        MyApp.cdnUrl + reward.url,
                                        null, null, null, false, null, 126,
                                    )
                                }
                            }
                        } else {
                            com.facebook.appevents.i.H(
                                (activity.binding as RecipeDetailsBinding).recipeDetailsVideo,
                                MyApp.baseUrl + activity.recipeDetails?.covers,
                                null, null, null, false, null, 126,
                            )
                        }

                        // The thumbnail image prefers the first reward on the CDN and falls back
                        // to the recipe thumbnail on the base URL.
                        if (!activity.recipeDetails?.rewards.isNullOrEmpty()) {
                            val reward = activity.recipeDetails?.rewards?.firstOrNull()
                            if (reward != null) {
                                com.facebook.appevents.i.H(
                                    (activity.binding as RecipeDetailsBinding).recipeDetailsIv,
                                    MyApp.cdnUrl + reward.url,
                                    null, null, null, false, null, 126,
                                )
                            }
                        } else {
                            com.facebook.appevents.i.H(
                                (activity.binding as RecipeDetailsBinding).recipeDetailsIv,
                                MyApp.baseUrl + activity.recipeDetails?.thumbnail,
                                null, null, null, false, null, 126,
                            )
                        }

                        (activity.binding as RecipeDetailsBinding).recipeDetailsName.text =
                            activity.recipeDetails?.recipeName

                        val footerRecipe = activity.recipeDetails
                        // The footer takes the recipe's second parsed colour.
                        if (footerRecipe != null) {
                            (activity.binding as RecipeDetailsBinding).recipeDetailsFooter
                                .setBackgroundColor(footerRecipe.parseColor2)
                        }

                        // A duration that fails to format is printed and skipped, so the rest of
                        // the screen still fills; the cook time below is handled the same way.
                        try {
                            (activity.binding as RecipeDetailsBinding).recipeDetailsPrepTime.text =
                                activity.recipeDetails?.prepTime?.formatIsoPeriod()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            (activity.binding as RecipeDetailsBinding).recipeDetailsCookTime.text =
                                activity.recipeDetails?.cookTime?.formatIsoPeriod()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // RecipeLoader runs on the main dispatcher within the activity's lifecycle
                        // scope.
                        activity.lifecycleScope.launch(Dispatchers.Main) { RecipeLoader(activity).run() }

                        // Build the ingredient rows.
                        val current = activity.recipeDetails ?: return Unit
                        val madeOf = current.madeOf
                        if (madeOf != null) {
                            // Ingredients are sorted with IngredientComparator(12), and each
                            // becomes a 17 sp black sans-serif-medium row with a 12 dp bottom
                            // margin, labelled with its position as a keycap emoji followed by the
                            // description.
                            for (ingredient in madeOf.sortedWith(IngredientComparator(12))) {
                                val row = TextView(activity)
                                row.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F)
                                row.setTextColor(Color.BLACK)
                                val params = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                )
                                params.setMargins(0, 0, 0, dpToPx(12.0F).toInt())
                                row.layoutParams = params
                                val position = ingredient.position
                                row.text = "${position?.toKeycapEmoji()} ${ingredient.description}"
                                (activity.binding as RecipeDetailsBinding).recipeDetailsIngredients.addView(row)
                            }
                        }
                        // Returns from invoke here so a loaded recipe never reaches the toast and
                        // finish below.
                        return Unit
                    }
                }
                // Reached only when no recipe was delivered: a short toast from a string resource
                // is shown and the screen closes.
                Toast.makeText(activity, activity.getString(2132018649), Toast.LENGTH_SHORT).show()
                activity.finish()
                Unit
            }
            6 -> {
                // Input is the event sink, argument the plugin binding that supplies the current
                // activity, and target the handler; the sink gets one success event only in the
                // null case checked below.
                val eventSink = input as EventChannel.EventSink
                val activity = (argument as ActivityPluginBinding).activity
                val handler = target as q.a_2
                val value = handler.j(activity)
                val property = q.a_2.l[0]
                handler.g.setValue(handler, property, value)
                if (handler.i == null) {
                    eventSink.success(handler.i())
                }
                Unit
            }
            7 -> {
                // The Boolean input is only cast; the branch resumes the pager fragment's
                // postponed enter transition when the adapter holds a reference to it.
                input as Boolean
                val pagerFragment = (target as RecipesAdapter).pagerFragment
                if (pagerFragment != null) {
                    val fragment = pagerFragment.value as RecipePagerFragment
                    fragment.startPostponedEnterTransition()
                }
                Unit
            }
            else -> {
                // Input is the loaded recipe or null, target the video activity, and argument its
                // launch extras; a null recipe finishes the activity and nothing else runs.
                val result = input as RecipeDetails?
                val details = result
                val activity = target as RecipeVideoActivity
                if (details == null) {
                    activity.finish()
                }
                if (result != null) {
                    val recipe = result
                    if (recipe != null) {
                        activity.recipeDetails = recipe
                        val extras = argument as Bundle
                        // The slug must be non-null or the !! throws before any setup;
                        // "fromCommands" is true only when the "from" extra equals "order".
                        activity.analytics.logTimedEvent(
                            "video_timedScreen",
                            mapOf(
                                "recipeId" to recipe.id,
                                "recipeSlug" to recipe.slug!!,
                                "fromCommands" to (extras.getString("from") == "order"),
                            ),
                        )
                        val thumbnail = extras.getString("thumbnail")
                        (activity.binding as RecipeVideoBinding).recipeVideoHeader.backgroundTintList =
                            ColorStateList.valueOf(recipe.parseColor)
                        // Darker shade of the recipe colour for the progress bar.
                        val hsv = FloatArray(3)
                        // Darkens the recipe colour by scaling its HSV value by 0.8 with hue and
                        // saturation unchanged: a value of 1.0 becomes 0.8. The result is kept as
                        // highlightColor and tints the seek bar.
                        Color.colorToHSV(recipe.parseColor, hsv)
                        hsv[2] *= 0.8F
                        activity.highlightColor = Color.HSVToColor(hsv)
                        (activity.binding as RecipeVideoBinding).seekBar.progressTintList =
                            ColorStateList.valueOf(activity.highlightColor)
                        val content = (activity.binding as RecipeVideoBinding).recipeVideoContent
                        content.setBackgroundColor(recipe.parseColor)
                        val contentBinding = activity.binding as RecipeVideoBinding
                        val paddingTop = (activity.binding as RecipeVideoBinding).recipeVideoContent.paddingTop
                        // The top padding is kept and the bottom becomes 12 dp plus the stored
                        // bottom inset: if 12 dp converts to 36 px and prefs.bottom is 48, the
                        // bottom padding is 84.
                        val paddingBottom = dpToPx(12.0F).toInt() + activity.prefs.bottom
                        contentBinding.recipeVideoContent.setPadding(0, paddingTop, 0, paddingBottom)
                        val playerBg = (activity.binding as RecipeVideoBinding).recipeVideoVideoPlayerBg
                        playerBg.setBackgroundColor(recipe.parseColor)
                        val videoThumb = (activity.binding as RecipeVideoBinding).recipeVideoVideoThumb
                        val thumbnailUrl = MyApp.baseUrl + thumbnail
                        // The thumbnail from the extras is loaded with Glide's disk cache turned
                        // off.
                        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        com.facebook.appevents.i.H(videoThumb, thumbnailUrl, null, options, null, false, null, 122)

                        val madeOf = recipe.madeOf
                        // The sorted ingredients are copied into an ArrayList so the intro entry
                        // can be inserted at the front.
                        val ingredients = if (madeOf != null) {
                            ArrayList(madeOf.sortedWith(IngredientComparator(16)))
                        } else {
                            null
                        }
                        // stepList refers to this same list, so the insertion below is also
                        // visible through activity.stepList.
                        activity.stepList = ingredients
                        if (ingredients != null) {
                            // The intro entry gets position 0 at index 0, so sorted steps at
                            // positions 1, 2, 3 become 0, 1, 2, 3.
                            val intro = MadeOf()
                            intro.position = 0
                            ingredients.add(0, intro)
                        }

                        // The player is built only once; when it already exists, no media is
                        // reloaded and only the step display and timer below run.
                        if (activity.player == null) {
                            val context = activity
                            val newPlayer = ExoPlayer.Builder(context).build()
                            activity.player = newPlayer
                            // PREVIOUS_SYNC makes seeks land on the nearest sync point at or
                            // before the requested time.
                            newPlayer.setSeekParameters(SeekParameters.PREVIOUS_SYNC)
                            activity.player?.addListener(VideoPlayerListener(activity))
                            // Repeat mode 0 is Player.REPEAT_MODE_OFF, so the video plays once.
                            activity.player?.setRepeatMode(0)
                            (activity.binding as RecipeVideoBinding).recipeVideoVideoPlayer.player = activity.player

                            // Debug log call with no arguments.
                            activity.recipeDetails?.video
                            val logArgs = arrayOfNulls<Any>(0)
                            logging.DebugLogger.o(*logArgs)

                            // With an HLS base URL the source is that URL plus the video path and
                            // "/playlist.m3u8", with chunkless preparation allowed; otherwise the
                            // video path on the base URL is played as a single media item.
                            if (!MyApp.hlsBaseUrl.isNullOrEmpty()) {
                                val factory = HlsMediaSource.Factory(MyApp.dataSourceFactory)
                                factory.setAllowChunklessPreparation(true)
                                val source = factory.createMediaSource(
                                    MediaItem.fromUri(
                                        Uri.parse(MyApp.hlsBaseUrl + activity.recipeDetails?.video + "/playlist.m3u8"),
                                    ),
                                )
                                val player = activity.player
                                if (player != null) {
                                    player.setMediaSource(source)
                                }
                            } else {
                                val item = MediaItem.fromUri(Uri.parse(MyApp.baseUrl + activity.recipeDetails?.video))
                                val player = activity.player
                                if (player != null) {
                                    (player as BasePlayer).setMediaItem(item)
                                }
                            }
                            // The player is prepared, and playWhenReady starts playback as soon as
                            // enough media is buffered.
                            activity.player?.prepare()
                            val player = activity.player
                            if (player != null) {
                                (player as BasePlayer).playWhenReady = true
                            }
                        }

                        val currentIngredients = activity.stepList
                        // No step is shown when ingredients are null. When they exist, element 0 is
                        // the intro entry added above.
                        val first = if (currentIngredients != null) currentIngredients.first() else null
                        // When a step list exists, the intro entry is shown first.
                        if (first != null) activity.showStep(first)
                        val timer = activity.timer
                        // Progress updates start at once and repeat every 33 ms, about 30 times a
                        // second; nothing is scheduled when the timer is null.
                        timer?.scheduleAtFixedRate(ProgressTimerTask(activity, 2), 0L, 33L)
                    }
                }
                Unit
            }
        }
    }
}
