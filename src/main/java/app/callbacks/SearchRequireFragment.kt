/*
 * Implements many callback interfaces in one class, where each instance holds an untyped callback
 * object and an int kind. Every override casts callback to the type it needs, so an instance only
 * works for the methods matching the object it was built with; a wrong pairing throws
 * ClassCastException. Only a(Int), b, d and m read kind to choose among several roles. The other
 * methods each serve one role, such as building a Firestore client under a lock, a budgeted index
 * backfill loop, download progress reporting or accessibility updates.
 */
package app.callbacks

import android.os.Handler
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.widget.NestedScrollView

import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.ui.home.review.RulesActivity
import com.valnetec.cooking.ui.home.reward.RewardFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import java.net.InetAddress
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import app.recipe.details.H_2

import o3.K_2

import okhttp3.AsyncDns
import okhttp3.Call
import okhttp3.Dns
import okhttp3.EventListener

import org.json.JSONException
import org.json.JSONObject

import ua.S_2
import ua.T_2

/**
 * Shared callback that routes each interface call to the behaviour selected by [kind],
 * acting on [callback].
 */
class SearchRequireFragment(val callback: Any, val kind: Int) :
    NestedScrollView.OnScrollChangeListener,
    ActivityResultCallback<ActivityResult>,
    f4.i,
    ma.c_2,
    b9.e_2,
    Dns,
    EventListener.Factory,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    z5.m,
    C5.a_2,
    z5.n,
    ma.b_2,
    ua.o,
    ce.h_2 {

    /**
     * Every accepted item goes to k; a declined item goes to k only when the map holds an entry
     * for it whose m flag is false. An item with no entry is never logged. Lookups go through a
     * ConcurrentHashMap, which throws NullPointerException on a null key, so item.a must not be
     * null.
     */
    override fun a(acceptedItems: List<*>, declinedItems: List<*>) {
        val target = callback as u5.x_2
        for (item in acceptedItems as List<re.b_2>) {
            target.k(item)
            val entry = (be.d_2.b().w.c as ConcurrentHashMap<*, *>)[item.a] as re.f?
            if (entry != null) {
                val id = item.a
                val logged = false
                B6.k.O(id, null, entry.h, "decision", "yes", logged, null, null)
            }
        }
        for (item in declinedItems as List<re.b_2>) {
            val entry = (be.d_2.b().w.c as ConcurrentHashMap<*, *>)[item.a] as re.f?
            if (entry != null && !entry.m) {
                target.k(item)
                val id = item.a
                val logged = false
                B6.k.O(id, null, entry.h, "decision", "no", logged, null, null)
            }
        }
    }

    /**
     * Kind 6 stores the value in field f of an m1.q_2, and every other kind stores it in field d
     * of an H_2.
     */
    override fun a(value: Int) {
        when (kind) {
            6 -> (callback as m1.q_2).f = value
            else -> (callback as H_2).d = value
        }
    }

    /**
     * Holding the lock on firestore.i means all fields are read together, while other code
     * synchronized on that object waits. The queue comes from the caller, and everything else
     * comes from the Firestore instance.
     */
    override fun apply(input: Any?): Any {
        val firestore = callback as FirebaseFirestore
        val queue = input as z5.e_2
        synchronized(firestore.i) {
            val databaseId = firestore.c
            val persistenceKey = firestore.d
            val databaseInfo = app.channel.handlers.B_2(databaseId, persistenceKey, false, 19)
            val context = firestore.b
            val authProvider = firestore.e
            val appCheckProvider = firestore.f
            val metadataProvider = firestore.j
            // The client comes from applying firestore.a to firestore.h, and the result must be an
            // r5.x_2 or the cast fails.
            val client = firestore.a.apply(firestore.h) as r5.x_2
            val credentials = authProvider as q5.c_2
            val appCheck = appCheckProvider as q5.a_2
            val metadata = metadataProvider as y5.g_2
            return r5.o(context, databaseInfo, credentials, appCheck, queue, metadata, client)
        }
    }

    override fun b(value: Any?) {
        when (kind) {
            // A null message, a missing key or a non-boolean value (JSONException) leaves handled
            // false, and k is still called, so the result is always reported. A value that is not
            // a JSONObject is not caught.
            4 -> {
                var handled = false
                if (value != null) {
                    try {
                        handled = (value as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                    }
                }
                ((callback as X0.b_2).c as E3.g_2).k(handled)
            }
            else -> {
                // A non-null string confirms the prompt with that text, and null cancels it, so
                // each prompt gets exactly one answer.
                val text = value as String?
                val promptResult = callback as JsPromptResult
                if (text != null) {
                    promptResult.confirm(text)
                } else {
                    promptResult.cancel()
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK, so cancelled or failed results change nothing.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                // The extra may be absent; setRecipe then receives null.
                val recipe = data.getParcelableExtra<RecipeDetails>("extraRecipe")
                val fragment = callback as RewardFragment
                val item = fragment.selection.item
                if (item != null) {
                    item.recipeView.setRecipe(recipe)
                    val position = fragment.selection.position
                    val inspiration = item.inspiration
                    // Only the one row at the selected position is refreshed, with inspiration
                    // passed as the change payload.
                    fragment.rewardAdapter.notifyAdapterItemRangeChanged(position, 1, inspiration)
                }
            }
        }
    }

    /**
     * Scroll offsets are ignored here; only f reacts to the scroll state.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    /**
     * Every call gets the same listener object, the callback itself, so any state it keeps is
     * shared across calls.
     */
    override fun create(call: Call): EventListener {
        return callback as EventListener
    }

    override fun d(provider: C5.b_2) {
        when (kind) {
            // Kind 15 locks on the callback itself while handing the provider's value to O6.s_2.y.
            15 -> synchronized(callback as q5.a_2) {
                O6.s_2.y(provider.get())
            }
            else -> {
                val credentialsProvider = callback as q5.c_2
                synchronized(credentialsProvider) {
                    // b is stored before c0 runs and before field a is registered with it, all
                    // under the provider's lock, so code synchronized on the same provider sees
                    // them set together.
                    credentialsProvider.b = provider.get() as P4.a_2
                    credentialsProvider.c0()
                    val auth = credentialsProvider.b
                    val listener = credentialsProvider.a
                    (auth as FirebaseAuth).a(listener)
                }
            }
        }
    }

    fun e(total: Long, received: Long) {
        val listener = (callback as m3.s_2).e
        if (listener != null) {
            // A total of -1 or 0 yields -1 and avoids dividing by zero; for example, total 2000
            // and received 500 give 25.0.
            val percent = if (total != -1L && total != 0L) received * 100.0f / total else -1.0f
            val task = listener as m3.i
            task.d.a = received
            task.d.b = percent
            // The message is posted only when the total changes, not on every progress tick.
            if (total != task.k) {
                task.k = total
                val handler = task.h
                if (handler != null) {
                    // The long total is split into high and low 32-bit halves; for example,
                    // 5000000000 gives arg1 = 1 and arg2 = 705032704.
                    handler.obtainMessage(10, (total shr 32).toInt(), total.toInt(), task).sendToTarget()
                }
            }
        }
    }

    override fun f(view: NestedScrollView, state: Int) {
        val activity = callback as RulesActivity
        // State 0 calls s on the hint, any other state calls q, and with no hint nothing happens.
        if (state == 0) {
            val hint = activity.scrollHint
            if (hint != null) {
                (hint as Y8.a_2).s()
            }
        } else {
            val hint = activity.scrollHint
            if (hint != null) {
                (hint as Y8.a_2).q()
            }
        }
    }

    /**
     * Spends a budget of backfiller.e documents across collection groups and returns how much of
     * that budget was used. For example, with e = 50, a first group changing 30 documents and a
     * second changing 20 leaves remaining at 0, so the method returns 50.
     */
    override fun get(): Any {
        val backfiller = callback as u5.c_2
        val indexManagerProvider = backfiller.c
        val indexManager = indexManagerProvider.get() as u5.s_2
        val processed = HashSet<String>()
        val maxDocuments = backfiller.e
        var remaining = maxDocuments
        while (remaining > 0) {
            val collectionGroup = indexManager.k()
            // The processed set stops the loop when k returns a group already handled in this
            // call, as does a null group.
            if (collectionGroup == null || processed.contains(collectionGroup)) {
                break
            }
            Bd.b_2.l0("IndexBackfiller", "Processing collection: %s", 1, collectionGroup)
            val localIndexManager = indexManagerProvider.get() as u5.s_2
            val documentsView = backfiller.d.get() as u5.e_2
            val existingOffset = localIndexManager.h(collectionGroup)
            val documents = documentsView.a.w(collectionGroup, existingOffset, remaining) as MutableMap<Any?, Any?>
            val overlays: Map<*, *>
            // Only the budget left after the first batch is offered to A. For example, remaining
            // 50 and 45 documents give count 5, while 50 documents skip A and use an empty map.
            if (remaining - documents.size > 0) {
                val largestBatchId = existingOffset.d
                val count = remaining - documents.size
                overlays = documentsView.c.A(largestBatchId, count, collectionGroup)
            } else {
                overlays = HashMap<Any?, Any?>()
            }
            // Starting at -1 means that with no overlays the value passed to u5.d_2.a stays -1.
            var largestBatchId = -1
            for (overlay in overlays.values as Collection<w5.d_2>) {
                // Keys already present in documents are kept as they are; only new keys are added,
                // through t for w5.l mutations and through v5.m.e for all others.
                if (!documents.containsKey(overlay.b.a)) {
                    val mutation = overlay.b
                    val key = mutation.a
                    documents[key] = if (mutation is w5.l) documentsView.a.t(key) else v5.m.e(key)
                }
                largestBatchId = Math.max(largestBatchId, overlay.a)
            }
            documentsView.f(overlays, documents.keys)
            val result = u5.d_2.a(largestBatchId, documentsView.a(documents, overlays, Collections.emptySet<Any>()))
            val changedDocuments = result.b
            localIndexManager.p(changedDocuments)
            val iterator = changedDocuments.iterator()
            // Starting from the stored offset means the new offset is never earlier than it by the
            // comparison a.
            var latestOffset = existingOffset
            while (iterator.hasNext()) {
                val offset = v5.b_2.b((iterator.next() as Map.Entry<*, *>).value as v5.m)
                if (offset.a(latestOffset) > 0) {
                    latestOffset = offset
                }
            }
            val readTime = latestOffset.b
            val existingBatchId = existingOffset.d
            // Taking the max keeps the stored batch id from going down.
            val max = Math.max(result.a, existingBatchId)
            val newOffset = v5.b_2(readTime, latestOffset.c, max)
            Bd.b_2.l0("IndexBackfiller", "Updating offset: %s", 1, newOffset)
            localIndexManager.o(collectionGroup, newOffset)
            // Only changed documents count against the budget, so a group that changes nothing
            // does not use any of it.
            remaining -= changedDocuments.size()
            processed.add(collectionGroup)
        }
        return maxDocuments - remaining
    }

    override fun lookup(hostname: String): List<InetAddress> {
        // The lookup is handed to AsyncDns.Companion.a together with the whole callback array.
        return AsyncDns.Companion.a(callback as Array<AsyncDns>, hostname)
    }

    /**
     * Each branch answers reply exactly once. On success it sends a list holding one null, and any
     * Throwable, including a null id or argument hitting !!, becomes the list built by r4.c_2.B.
     */
    override fun m(message: Any?, reply: app.channel.handlers.B_2) {
        when (kind) {
            20 -> {
                val manager = callback as ua.b_2
                var response = ArrayList<Any?>()
                val identifier = (message as ArrayList<*>)[0] as Number?
                try {
                    val id = identifier?.toLong()
                    // requireNonNull turns an id unknown to f into an error reply instead of a
                    // silent no-op.
                    val customViewCallback = manager.a.f(id!!) as WebChromeClient.CustomViewCallback?
                    Objects.requireNonNull(customViewCallback)
                    customViewCallback!!.onCustomViewHidden()
                    response.add(0, null)
                } catch (e: Throwable) {
                    response = r4.c_2.B(e)
                }
                reply.b(response)
            }
            21 -> {
                val hostApi = callback as u5.x_2
                var response = ArrayList<Any?>()
                val identifier = (message as ArrayList<*>)[0] as Number?
                try {
                    val id = identifier?.toLong()
                    val client = ua.d_2(hostApi.f as ua.c_2)
                    (hostApi.c as ua.C_2).a(id!!, client)
                    response.add(0, null)
                } catch (e: Throwable) {
                    response = r4.c_2.B(e)
                }
                reply.b(response)
            }
            22 -> {
                val manager = callback as ua.b_2
                var response = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val identifier = args[0] as Number?
                val origin = args[1] as String?
                val allow = args[2] as Boolean?
                val retain = args[3] as Boolean?
                try {
                    val id = identifier?.toLong()
                    val permissionCallback = manager.a.f(id!!) as GeolocationPermissions.Callback?
                    Objects.requireNonNull(permissionCallback)
                    // A null allow or retain flag throws at !!, and the error is returned in the
                    // reply.
                    permissionCallback!!.invoke(origin, allow!!, retain!!)
                    response.add(0, null)
                } catch (e: Throwable) {
                    response = r4.c_2.B(e)
                }
                reply.b(response)
            }
            23 -> {
                // Kind 23 expects another SearchRequireFragment whose own callback is an S_2. It
                // ignores the message and clears four collections of that object's b.
                val owner = callback as SearchRequireFragment
                var response = ArrayList<Any?>()
                try {
                    val instanceManager = (owner.callback as S_2).b
                    instanceManager.a.clear()
                    instanceManager.b.clear()
                    instanceManager.c.clear()
                    instanceManager.e.clear()
                    response.add(0, null)
                } catch (e: Throwable) {
                    response = r4.c_2.B(e)
                }
                reply.b(response)
            }
            24 -> {
                val api = callback as la.j
                var response = ArrayList<Any?>()
                val identifier = (message as ArrayList<*>)[0] as Number?
                try {
                    val id = identifier?.toLong()
                    val longValue: Long = id!!
                    val instanceManager = api.c as ua.C_2
                    val instance = instanceManager.f(longValue)
                    // destroy is called only for T_2 instances. The id is removed from c whatever
                    // the instance type, after g runs.
                    if (instance is T_2) {
                        instance.destroy()
                    }
                    instanceManager.g()
                    instanceManager.c.remove(id)
                    response.add(0, null)
                } catch (e: Throwable) {
                    response = r4.c_2.B(e)
                }
                reply.b(response)
            }
            else -> {
                val api = callback as K_2
                var response = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val identifier = args[0] as Number?
                val channelName = args[1] as String?
                try {
                    val id = identifier?.toLong()
                    val handler = api.g as Handler
                    // The channel is built from api.f_3, the given name and api.g as its Handler,
                    // then stored under the id.
                    val channel = ua.D_2(api.f_3 as ua.c_2, channelName, handler)
                    (api.c as ua.C_2).a(id!!, channel)
                    response.add(0, null)
                } catch (e: Throwable) {
                    response = r4.c_2.B(e)
                }
                reply.b(response)
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val delegate = callback as p4.i
        val editText = delegate.h
        // Only applies when h exists and has inputType 0 (InputType.TYPE_NULL).
        if (editText != null && editText.inputType == 0) {
            // 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and YES, so delegate.d is hidden
            // from accessibility while touch exploration is on.
            val importance = if (enabled) 2 else 1
            delegate.d.setImportantForAccessibility(importance)
        }
    }
}
