/*
 * Runs one deferred call chosen by an integer kind, carrying an integer argument and two untyped
 * objects that run() casts to whatever types that kind expects. The three constructors only fill
 * the four fields: the first fixes kind 4 for showing an activity's popup, and the other two take
 * kind explicitly and differ only in parameter order. Nothing changes after construction, so an
 * instance can be handed to a thread or handler and run later. Each cast in run() succeeds only if
 * the objects given to the constructor match the kind, and any kind outside 0 to 9 falls through
 * to the stream branch.
 */
package app.runtime

import app.callbacks.Wrapper
import app.player.Controller
import app.player.source.Holder
import app.player.status.Status2
import app.range.Range
import app.range.Listener
import app.recipe.ui.BaseActivity
import app.remote.Stream
import app.render.AbstractValueEncoder
import com.inmobi.media.ib_2
import com.inmobi.media.m1_2
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.profileinstaller.DeviceProfileWriter
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.protobuf.M3_2
import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import android.view.Gravity
import android.view.ViewGroup
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class TaskRunner : Runnable {
    /**
     * Selects the branch of run(); it is fixed at construction.
     */
    val kind: Int
    /**
     * Integer forwarded to the selected call; its meaning depends on the kind (slot, gravity,
     * request code, session state, message position).
     */
    val arg: Int
    val source: Any?
    val payload: Any?

    constructor(arg: Int, source: BaseActivity, payload: ViewGroup) : super() {
        // Fixing kind 4 ties this constructor to the popup branch, so payload is the ViewGroup the
        // popup is shown in.
        this.kind = 4
        this.arg = arg
        this.source = source
        this.payload = payload
    }

    constructor(source: Any?, arg: Int, payload: Any?, kind: Int) : super() {
        this.kind = kind
        this.arg = arg
        this.source = source
        this.payload = payload
    }

    /**
     * Same fields as the previous constructor with payload and arg swapped, so call sites can pick
     * either order.
     */
    constructor(source: Any?, payload: Any?, arg: Int, kind: Int) : super() {
        this.kind = kind
        this.arg = arg
        this.source = source
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so placeholders added or
                // removed while payload is invoked do not disturb this loop.
                val registered: CopyOnWriteArraySet<PlaceholderType> = source as CopyOnWriteArraySet<PlaceholderType>
                for (placeholder in registered) {
                    if (!placeholder.released) {
                        val slot = arg
                        // A slot of -1 records no flag, but the placeholder is still marked
                        // pending and its listener is still passed to payload.
                        if (slot != -1) {
                            placeholder.flags.appendFlag(slot)
                        }
                        placeholder.pending = true
                        val listener = placeholder.listener
                        (payload as ReportDialogParts).invoke(listener)
                    }
                }
            }
            1 -> {
                val holder: Holder = source as Holder
                val controller: Controller = holder.controller as Controller
                // The pair must hold an Int first and a Status2 second; the cast to Int throws if
                // the first element is null.
                val data = payload as Pair<*, *>
                controller.analytics.onDrmSessionAcquired(data.first as Int, data.second as Status2, arg)
            }
            2 -> {
                m1_2.a(source as m1_2, payload as ib_2, arg)
            }
            3 -> {
                val pair: Range = source as Range
                (payload as Listener).onChanged(pair.first, pair.second, arg)
            }
            4 -> {
                val activity: BaseActivity = source as BaseActivity
                // Gravity.TOP uses prefs.top and Gravity.BOTTOM uses prefs.bottom as the vertical
                // offset; any other gravity gets 0, so Gravity.BOTTOM shows the popup prefs.bottom
                // pixels from the bottom edge.
                val vOff = when (arg) {
                    Gravity.TOP -> {
                        activity.prefs.top
                    }
                    Gravity.BOTTOM -> {
                        activity.prefs.bottom
                    }
                    else -> 0
                }
                // Only TOP and BOTTOM replace the popup's animation style; other gravities keep
                // whatever style it already has.
                when (arg) {
                    Gravity.TOP -> {
                        activity.popupWindow?.animationStyle = 2132082739
                    }
                    Gravity.BOTTOM -> {
                        activity.popupWindow?.animationStyle = 2132082738
                    }
                    else -> {}
                }
                // Showing is skipped while the activity is finishing or has no popup; arg doubles
                // as the gravity for showAtLocation.
                if (!activity.isFinishing && activity.popupWindow != null) {
                    activity.popupWindow?.showAtLocation(payload as ViewGroup, arg, 0, vOff)
                }
            }
            5 -> {
                // The result is already available, so it is delivered straight to the callback
                // registered under request code arg.
                val registry: ActivityResultRegistry = source as ActivityResultRegistry
                val value = (payload as ActivityResultContract.SynchronousResult<*>).value
                registry.dispatchResult(arg, value)
                return
            }
            6 -> {
                val registry2: ActivityResultRegistry = source as ActivityResultRegistry
                val e = payload as IntentSender.SendIntentException

                // The launch failure is reported under request code arg as result code 0
                // (Activity.RESULT_CANCELED) with the exception attached as an extra, so the
                // callback receives it through the normal result path.
                registry2.dispatchResult(arg, 0, Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e))
                return
            }
            7 -> {
                val dispatcher: DrmSessionEventListener.EventDispatcher = source as DrmSessionEventListener.EventDispatcher
                val window = dispatcher.windowIndex
                val targetListener: DrmSessionEventListener = payload as DrmSessionEventListener
                // Here arg is the DRM session state, passed with the dispatcher's window index and
                // media period id.
                targetListener.onDrmSessionAcquired(window, dispatcher.mediaPeriodId, arg)
                return
            }
            8 -> {
                val writer: DeviceProfileWriter = source as DeviceProfileWriter
                val callback = writer.diagnostics
                val result = payload as Serializable
                // arg is forwarded as the result code and payload as the Serializable data.
                callback.onResultReceived(arg, result)
            }
            9 -> {
                val placer: MaxAdPlacer = source as MaxAdPlacer
                val items: Collection<*> = payload as Collection<*>
                // The placer, arg and payload collection are passed unchanged to the static
                // MaxAdPlacer.b.
                MaxAdPlacer.b(placer, arg, items)
            }
            else -> {
                // Every kind not matched above lands here, so the source must be a Wrapper whose
                // stream accepts M3_2 messages.
                val input: Wrapper<*, M3_2> = source as Wrapper<*, M3_2>
                val downstream: Stream<M3_2> = input.stream as Stream<M3_2>
                val tag = downstream.javaClass.simpleName
                // The log identifies the stream by its class name and identity hash, printed as
                // hex, together with arg and the payload.
                val hashCode = System.identityHashCode(downstream)
                val args = arrayOf<Any?>(hashCode, arg, payload)
                AbstractValueEncoder.log(tag, "(%x) Stream received (%s): %s", 1, args)
                // The first received message is handled separately from later ones
                if (arg != 1) {
                    // Every arg other than 1, including 0, is treated as a later message.
                    downstream.onNext(payload as M3_2)
                } else {
                    downstream.onFirst(payload as M3_2)
                }
            }
        }
    }
}
