/*
 * Implements one View.OnClickListener whose type code picks the click action, with target and
 * argument cast to what that action needs. Two types forward to other classes' static handlers.
 * Others launch a coroutine in a fragment scope, close a dialog and queue a task, or append text
 * to the comment field. One toggles a comment between its message and a cached or loaded text, and
 * another replaces the typed mention query with a chosen user. Any code without its own branch is
 * handled as a FastAdapter click hook, with target as a ViewHolder and argument as an EventHook.
 */
package app.ui.listeners2

import com.mikepenz.fastadapter.FastAdapter as EcoIngredientAdapter
import app.bridge2.MultiTypeHandler
import app.comment.CommentItem
import app.comment.CommentViewHolder
import app.comment.ReplyLoadContinuation
import app.comment.SearchHost as UserHostInjectorFromComposeHost
import app.recipe.ui.BaseFragment
import app.widget.Dispatcher
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.SearchUserResponse
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.valnetec.cooking.ui.home.inspiration.comment.MentionSpan
import com.inmobi.media.c8_2
import com.inmobi.media.o8_2
import com.ironsource.zd_2
import items.AdapterItem
import com.valnetec.cooking.databinding.CommentBinding
import com.mikepenz.fastadapter.listeners.EventHook as AdapterActionHandler
import com.mikepenz.fastadapter.listeners.ClickEventHook as ClickListenerBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mention.MentionEditor
import mention.QuerySpan
import mention.SuggestionPopup
import poll.ui.FloatingDialog
import suggestions.MentionCallback
import persistence.DelayedTask as QueuedTask
import util.Timers as TaskQueue
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.text.Editable
import android.text.Spanned
import android.view.View

/**
 * Shared click listener: [type] selects the action, [target] and [argument]
 * are the values that action works on.
 */
class SwitchClickListener(
	val type: Int,
	val target: Any,
	val argument: Any?
) : View.OnClickListener {

	/**
	 * A null view is passed on unchanged to the forwarding branches; only the fallback branch
	 * dereferences it, with !!.
	 */
	override fun onClick(view: View?) {
		when (type) {
			TYPE_A3 -> {
				o8_2.a(target as o8_2, argument as c8_2, view)
			}
			TYPE_LICENSE_PASS -> {
				val app: BaseFragment<*> = target as BaseFragment<*>
				@Suppress("UNCHECKED_CAST")
				val argNext = argument as suspend () -> Unit
				// The suspend lambda runs on the main dispatcher in the fragment's lifecycleScope,
				// so it is cancelled when that lifecycle is destroyed.
				app.lifecycleScope.launch(Dispatchers.Main) { argNext() }
			}
			TYPE_DIALOG_DISMISS -> {
				val _do: FloatingDialog = target as FloatingDialog
				// Dismiss runs only while the dialog is showing, but the task is queued on every
				// click.
				if (_do.isShowing()) {
					_do.dismiss()
				}
				TaskQueue.enqueue(
					QueuedTask(
						3,
						androidx.camera.core.processing.concurrent.a_2(18, argument as Activity, _do),
						1
					)
				)
			}
			TYPE_B7_CORE -> {
				zd_2.b(target as zd_2, argument as zd_2.b_2, view)
			}
			TYPE_SEND_COMMENT -> {
				val activity: CommentActivity = target as CommentActivity
				(activity.binding() as CommentBinding).commentEt.append(argument as String)
			}
			TYPE_TOGGLE_EXPANDED -> {
				val expandableTextView: CommentViewHolder = target as CommentViewHolder
				// bound records which text the holder shows. When set, the holder goes back to the
				// comment's own message and the label becomes reply_overlay_title. When clear,
				// textCache is shown if present; otherwise ReplyLoadContinuation runs in the
				// holder's scope.
				val bound: Boolean = expandableTextView.bound
				val text = expandableTextView.commentText
				val args: CommentItem = argument as CommentItem
				if (bound == true) {
					// Switch back to the original message
					expandableTextView.bindMentions(args.comment.message)
					val appContext = MyApp.appContext
					text.setText(
						appContext!!.getString(R.string.reply_overlay_title)
					)
					expandableTextView.bound = false
				} else {
					// Show the cached text if there is one, otherwise load it
					val cachedText: String? = args.textCache
					if (cachedText != null) {
						// bound is set to true only on this cached path. On the load path it stays
						// false here.
						expandableTextView.bound = true
						expandableTextView.bindMentions(cachedText)
						val appContext = MyApp.appContext
						text.setText(
							appContext!!.getString(R.string.pull_junk_fetch_bundle_msg)
						)
					} else {
						val continuation = ReplyLoadContinuation(args, expandableTextView)
						expandableTextView.scope.launch { continuation.execute() }
					}
				}
			}
			TYPE_USERMENTION_RANGE_BINDER -> {
				// Nothing happens unless both a mentionCallback and its editor's mentionListener
				// exist. ignoreTextChanges is restored to its earlier value at the end, so any
				// suppression already in effect is kept.
				val host: MentionCallback? = (target as UserHostInjectorFromComposeHost).mentionCallback
				if (host != null) {
					val editor: MentionEditor = host.target as MentionEditor
					val handler: MultiTypeHandler? = editor.mentionListener
					if (handler != null) {
						val wasIgnoring: Boolean = editor.ignoreTextChanges
						// Keep the text watcher from reacting to the replacement below
						editor.ignoreTextChanges = true
						val text: Editable = editor.editText.getText()
						var queryRange: IntArray? = null
						// The query range comes from the first QuerySpan; extra spans are only
						// logged. With no span, queryRange stays null and the text is left
						// unchanged.
						val spans: Array<QuerySpan>? = text.getSpans(0, text.length, QuerySpan::class.java)
						if (spans != null && spans.size != 0) {
							if (spans.size > 1) Dispatcher.logDebug("getQueryRange:  ERR: MORE THAN ONE QuerySpan.")
							queryRange = IntArray(2)
							val querySpan: QuerySpan = spans.get(0)
							queryRange[0] = text.getSpanStart(querySpan)
							queryRange[1] = text.getSpanEnd(querySpan)
						}
						if (queryRange != null) {
							val start: Int = queryRange[0]
							val end: Int = queryRange[1]
							val newUsername: String = ((argument as SearchUserResponse).username) + " "
							// start + (end - start) is end, so exactly the query range is
							// replaced. For example, a query at 5..8 replaced by "ann " puts the
							// new name at 5..9.
							text.replace(start, start + queryRange[1] - queryRange[0], newUsername)
							// Remove mention spans overlapping the query range
							val mentionSpans: Array<MentionSpan> = text.getSpans(0, text.length, MentionSpan::class.java)
							for (ms in mentionSpans) {
								val s: Int = text.getSpanStart(ms)
								val e: Int = text.getSpanEnd(ms)
								if (s <= start && start <= e) text.removeSpan(ms)
								if (s <= end && end <= e) text.removeSpan(ms)
							}
							// The colour comes from the CommentActivity held as the handler's
							// value, so this cast fails if the handler's value is anything else.
							val span = MentionSpan((handler.value as CommentActivity).defaultColor)
							span.user = argument as SearchUserResponse
							text.setSpan(span, start - 1, start - 1 + newUsername.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
							// Close the suggestion popup
							if (editor.isPopupShowing()) {
								val popup: SuggestionPopup = editor.popup
								val window = popup.popupWindow
								window.dismiss()
								window.setContentView(null)
								popup.content = null
							}
						}
						editor.ignoreTextChanges = wasIgnoring
					}
				}
			}
			else -> {
				// The adapter and the item are read from two item-view tags. If either tag is
				// missing or of another type, or the position is NO_POSITION, the click is
				// ignored.
				val view2: RecyclerView.ViewHolder = target as RecyclerView.ViewHolder
				val pool: AdapterActionHandler<AdapterItem> = argument as AdapterActionHandler<AdapterItem>
				val tag = view2.itemView.getTag(2131362447)
				val pickerAdapter: EcoIngredientAdapter<AdapterItem>? = tag as? EcoIngredientAdapter<AdapterItem>
				if (pickerAdapter != null) {
					val position = view2.getAdapterPosition()
					if (position != RecyclerView.NO_POSITION) {
						val itemView = view2.itemView
						val tag1 = itemView?.getTag(2131362446)
						val requiredRow: AdapterItem? = tag1 as? AdapterItem
						if (requiredRow != null) {
							(pool as ClickListenerBase<AdapterItem>).onClick(view!!, position, pickerAdapter, requiredRow)
						}
					}
				}
			}
		}
	}

	/**
	 * These are codes 0 to 6; any other code reaches the else branch in onClick.
	 */
	companion object {
        const val TYPE_A3 = 0
        const val TYPE_LICENSE_PASS = 1
        const val TYPE_DIALOG_DISMISS = 2
        const val TYPE_B7_CORE = 3
        const val TYPE_SEND_COMMENT = 4
        const val TYPE_TOGGLE_EXPANDED = 5
        const val TYPE_USERMENTION_RANGE_BINDER = 6
    }
}
