/*
 * Runs one of many unrelated jobs on whatever thread executes it, selected by the integer kind
 * fixed at construction. Each branch of run() casts target and payload to the types that branch
 * expects, so a kind paired with the wrong objects fails with ClassCastException only when run()
 * is called. Kind 4 is a serial-executor worker: run() calls drain(), which takes tasks from the
 * executor's shared queue under that queue's lock and moves the worker state between IDLE (1) and
 * RUNNING (4). toString() gives custom output only for kinds 1 and 4.
 */
package app.dispatch

import android.app.Activity
import android.graphics.Typeface
import android.os.StrictMode
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import animations.AnimationHolder
import animations.AnimationRegistry
import com.google.firebase.FirebaseApp as AppRegistry
import auth.TokenRefresher
import callbacks.SignalsCallback
import channels.ReplySender
import checks.ThreadChecks
import mlcore.CleanupReference as ReferenceCleanup
import com.valnetec.cooking.ui.base.BaseActivity
import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment
import com.valnetec.cooking.ui.home.quest.QuestFragment
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity
import com.valnetec.cooking.ui.home.reward.RewardFragment
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.dragHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.mlkit.common.MlKitException
import com.google.common.util.concurrent.Futures as FutureUtils
import com.google.common.base.MoreObjects
import com.google.common.util.concurrent.internal.InternalFutures
import kotlin.coroutines.EmptyCoroutineContext
import coroutines.internal.CoroutineLauncher
import coroutines.internal.ReportDialogParts
import coroutines.internal.SearchViewModel
import com.valnetec.cooking.databinding.QuestDetailsBinding
import com.valnetec.cooking.databinding.FragmentQuestBinding as QuestFragmentBinding
import dispatchers.BoundedDispatcher
import drawing.FirstDrawState
import errors.ErrorCode
import events.EventItem
import executors.SequentialExecutor
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess as FailureAccessFuture
import app.media2.FontCallbackAdapter as FontRequestTask
import com.google.common.util.concurrent.FutureCallback
import io.flutter.plugin.platform.x_2
import itemanimation.ChangeInfo
import itemanimation.ItemChangeAnimator
import itemanimation.NewViewChangeListener
import itemanimation.OldViewChangeListener
import app.adapters.MultiCallbackAdapter as TaskFailureListener
import messaging.Message
import messaging.MessageRelay
import metrics.DrawTracker
import models.SharedResource
import org.json.JSONObject
import parsing.ServiceVersionParser
import parts.DialogPart
import rx.ObservableEvent
import rx.ObservableObserver
import rx.ObservableQueueDrainer
import rx.SubscribeOnObservable
import rx.SubscribeOnObserver
import signals.SignalCollection
import state.SharedHolder
import support.ActivityDispatcher
import support.ContactClickListener
import threading.MainHandler as MainThread
import util.DensityUtils as Dimensions
import version.ServiceVersion
import workers.WorkerThreadFactory
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level

/**
 * Runnable that performs one of several unrelated tasks, selected by [kind].
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run() and toString(); any value not matched there, including negatives
     * and numbers above 27, falls through to the signal-collection branch.
     */
    val kind: Int
    /**
     * The object the selected branch acts on. It is cast per kind and may be null only where that
     * branch never dereferences it.
     */
    val target: Any?
    var payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        // General form: the caller supplies all three values directly and must make target and
        // payload match what the kind's branch casts them to.
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Same as the general form with the argument order changed; the Boolean is not stored.
     */
    constructor(payload: Any?, target: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Fixes kind 3. checkNotEmpty rejects a null or empty name at construction, so run() can pass
     * the payload to the app-instance lookup without checking it.
     */
    constructor(tokenRefresher: TokenRefresher, str: String) {
        this.kind = 3
        this.target = tokenRefresher
        this.payload = Preconditions.checkNotEmpty(str)
    }

    /**
     * Fixes kind 4. The payload starts as null and later holds the task currently being run.
     */
    constructor(executor: SequentialExecutor) {
        this.kind = 4
        this.target = executor
        this.payload = null
    }

    /**
     * Fixes kind 2, so the view in payload can repost this runnable on each animation frame.
     */
    constructor(swipeDismissBehavior: SwipeDismissBehavior<*>, view: View, flag: Boolean) {
        this.kind = 2
        this.target = swipeDismissBehavior
        this.payload = view
    }

    /**
     * Runs queued tasks of the executor until its queue is empty.
     * Worker states: 1 = IDLE, 4 = RUNNING.
     */
    fun drain() {
        // Records whether this call has claimed the worker, so RUNNING is set and the run count
        // incremented once per drain(), not once per task.
        var hasSetRunning = false
        // Collects interrupts seen between tasks so the flag can be restored once when drain()
        // exits.
        var interruptedDuringTask = false
        try {
            while (true) {
                // The queue doubles as the lock for the worker state, so polling and state changes
                // stay atomic with respect to anything else that locks the queue.
                synchronized((this.target as SequentialExecutor).queue) {
                    if (!hasSetRunning) {
                        val executor = this.target as SequentialExecutor
                        // Another worker already holds RUNNING, so this one leaves without taking
                        // any task.
                        if (executor.workerRunningState == 4) {
                            return
                        }
                        // The count goes up once each time this worker claims the executor.
                        executor.workerRunCount++
                        executor.workerRunningState = 4
                        hasSetRunning = true
                    }

                    // The task is stored in payload so toString() can report it as running while
                    // it executes.
                    this.payload = (this.target as SequentialExecutor).queue.poll() as Runnable?
                    if (this.payload == null) {
                        (this.target as SequentialExecutor).workerRunningState = 1
                        // The queue is empty. IDLE is set while the lock is still held, so a
                        // submitter that checks the state under the same lock after this point
                        // sees that no worker is running.
                        return
                    }
                }

                // Thread.interrupted() clears the flag before each task, so a task never sees an
                // interrupt left from an earlier one. The OR keeps the fact that one occurred.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()
                try {
                    (this.payload as Runnable).run()
                } catch (e2: RuntimeException) {
                    // A RuntimeException from one task is logged and the loop continues with the
                    // next task. An Error escapes drain() and is handled in run().
                    SequentialExecutor.log.log(
                        Level.SEVERE,
                        "Exception while executing runnable " + this.payload,
                        e2
                    )
                } finally {
                    // Clearing payload after every task makes toString() report the state instead
                    // of a finished task.
                    this.payload = null
                }
            }
        } finally {
            // Puts the interrupt back on the thread that was interrupted during some task, so the
            // caller of drain() can still see it.
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                // Resolves the service version off the caller's thread, then posts the payload to
                // the main thread in every outcome.
                val component = this.target as IgniteAuthenticationComponent
                // A component that is not ready gets the same empty, false version as a failed
                // lookup.
                val version = if (component.isReady()) {
                    try {
                        // Any exception from the call or from JSON parsing goes to the catch,
                        // which reports it, logs it and falls back to the empty version.
                        val json = component.service.version()
                        ServiceVersionParser.parse(JSONObject(json))
                    } catch (e3: Exception) {
                        ContactClickListener.reportError(ErrorCode.ONE_DT_GENERAL_ERROR, e3)
                        ContactClickListener.logFormatted(
                            "%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                            "IgniteAuthenticationComponent",
                            e3.toString(),
                        )
                        ServiceVersion(false, "")
                    }
                } else {
                    ServiceVersion(false, "")
                }
                // The result is stored before the main-thread post, so the posted callback reads
                // the new value.
                component.serviceVersion = version
                MainThread.get().post(this.payload as CacheResult)
                return
            }

            1 -> {
                // Delivers the result of a future that must already be complete to the callback,
                // as exactly one onSuccess or onFailure call.
                val future = this.payload as Future<*>
                val callback = this.target as FutureCallback<Any?>
                var failure: Throwable? = null
                if (future is FailureAccessFuture) {
                    // Fast path: a future that exposes its failure directly is reported without
                    // going through the exception-throwing get.
                    failure = InternalFutures.tryInternalFastPathGetFailure(future)
                    if (failure != null) {
                        callback.onFailure(failure)
                        return
                    }
                }
                val result: Any?
                try {
                    // getDone throws instead of blocking if the future is not done. For a
                    // cancelled future it throws CancellationException, a RuntimeException, which
                    // reaches onFailure.
                    result = FutureUtils.getDone(future)
                } catch (e4: ExecutionException) {
                    // The callback receives the underlying cause, not the ExecutionException
                    // wrapper.
                    callback.onFailure(e4.cause!!)
                    return
                } catch (e5: RuntimeException) {
                    callback.onFailure(e5)
                    return
                } catch (e6: Error) {
                    callback.onFailure(e6)
                    return
                }
                callback.onSuccess(result)
                return
            }

            2 -> {
                // continueSettling(true) returns true while the settle animation still has frames
                // to run. This branch reposts itself each frame until that ends or no drag helper
                // exists.
                val dragHelper = (this.target as SwipeDismissBehavior<*>).dragHelper
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    (this.payload as View).postOnAnimation(this)
                }
                return
            }

            3 -> {
                // The payload is the app name checked in the kind-3 constructor. With no current
                // user, nothing is started.
                val instance = FirebaseAuth.getInstance(AppRegistry.getInstance(this.payload as String))
                val user: FirebaseUser? = instance.f
                if (user != null) {
                    val task: Task<*> = instance.f(user, true)
                    // Only a failure listener is attached. A successful refresh produces nothing
                    // here beyond the log line.
                    TokenRefresher.logger.v("Token refreshing started")
                    task.addOnFailureListener(
                        TaskFailureListener(
                            this,
                            12,
                        )
                    )
                }
                return
            }

            4 -> {
                try {
                    // drain() returns normally when the queue is empty or when another worker is
                    // already running.
                    drain()
                    return
                } catch (e7: Error) {
                    // After an Error the state is reset to IDLE under the queue lock. Otherwise it
                    // would stay RUNNING, and every later drain() would return at once without
                    // running queued tasks.
                    synchronized((this.target as SequentialExecutor).queue) {
                        // back to IDLE
                        (this.target as SequentialExecutor).workerRunningState = 1
                    }
                    throw e7
                }
            }

            5 -> {
                // Sends the error downstream. The finally disposes the worker even if onError
                // throws, so the worker is released on both paths.
                val observer = this.target as ObservableObserver
                try {
                    observer.downstream.onError(this.payload as Throwable)
                } finally {
                    observer.worker.dispose()
                }
                return
            }

            6 -> {
                (this.target as ObservableObserver).downstream.onNext(this.payload!!)
                return
            }

            7 -> {
                (this.target as SubscribeOnObservable).source.subscribe(this.payload as SubscribeOnObserver)
                return
            }

            8 -> {
                val drainer = this.target as ObservableQueueDrainer
                // The event is queued before entering, so whichever thread wins enter() will drain
                // it. A thread that loses enter() leaves its event for the thread already
                // draining.
                val event = ObservableEvent(this.payload as EventItem, false)
                drainer.queue.offer(event)
                if (drainer.enter()) {
                    drainer.drainLoop()
                }
                return
            }

            9 -> {
                (this.payload as AnimationHolder).cancelled = true
                (this.target as AnimationRegistry).holders.remove(this.payload as AnimationHolder)
                return
            }

            10 -> {
                (this.target as RecipePagerFragment).binding!!.categoryVp.setAlpha(1.0f)
                return
            }

            11 -> {
                (this.target as ActivityDispatcher).listener.onActivity(this.payload as Activity)
                return
            }

            12 -> {
                val questFragment = this.target as QuestFragment
                // Extends the header height by the activity's top inset. For example, 56 px plus a
                // 24 px inset gives 80 px. Running this twice adds the inset twice.
                val description = (questFragment.binding!! as QuestFragmentBinding).questHeader
                val layoutParams2 = description.layoutParams as ConstraintLayout.LayoutParams
                val num2 = layoutParams2.height
                val systemWindowInsets =
                    (questFragment.requireActivity() as BaseActivity<*>).insets.top
                layoutParams2.height = num2 + systemWindowInsets
                description.layoutParams = layoutParams2
                return
            }

            13 -> {
                // Keeps the list's start, end and bottom padding and sets its top padding just
                // below the header barrier plus 26 dp. For example, a barrier bottom of 300 px
                // with dpToPx(26) = 78 gives 378 px. The list then scrolls back to its first item.
                val initialIndex = QuestDetailsActivity.INITIAL_INDEX
                val activity = this.target as QuestDetailsActivity
                val binding = activity.binding as QuestDetailsBinding
                val view =
                    ((activity.binding as QuestDetailsBinding).questDetailsList.paddingStart)
                val paddingTop =
                    ((activity.binding as QuestDetailsBinding).questDetailsHeaderBarrier.bottom + Dimensions.dpToPx(26)
                        .toInt())
                val view2 =
                    ((activity.binding as QuestDetailsBinding).questDetailsList.paddingEnd)
                val view3 =
                    ((activity.binding as QuestDetailsBinding).questDetailsList.paddingBottom)
                binding.questDetailsList.setPadding(view, paddingTop, view2, view3)
                (activity.binding as QuestDetailsBinding).questDetailsList.scrollToPosition(0)
                return
            }

            14 -> {
                (this.target as ReportDialogParts).submit(this.payload as SearchViewModel)
                return
            }

            15 -> {
                (this.payload as ReportDialogParts).submitPart(this.target as DialogPart)
                return
            }

            16 -> {
                val rewardFragment = this.target as RewardFragment
                // Peek height = dpToPx(bottom inset) − header bottom − expandedOffset −
                // dpToPx(30). For example, 900 − 200 − 50 − 90 = 560 px. A negative result is
                // passed to setPeekHeight unchanged.
                val bhv = rewardFragment.sheetBehavior
                val systemWindowInsets2 =
                    (rewardFragment.requireActivity() as BaseActivity<*>).insets.bottom
                val num3 =
                    (Dimensions.dpToPx(systemWindowInsets2) - rewardFragment.binding!!.rewardHeader.bottom)
                        .toInt()
                val bhv2 = rewardFragment.sheetBehavior
                bhv.setPeekHeight(
                    num3 - bhv2.expandedOffset -
                            Dimensions.dpToPx(30).toInt(),
                )
                return
            }

            17 -> {
                // Runs the pending change animations for one batch. Each old view fades out while
                // moving by the to-minus-from offset, and each new view fades in while moving back
                // to zero translation.
                val list =
                    this.payload as ArrayList<ChangeInfo>
                val animator = this.target as ItemChangeAnimator
                for (changeInfo in list) {
                    val oldHolder = changeInfo.oldHolder
                    val oldView = oldHolder?.itemView
                    val newHolder = changeInfo.newHolder
                    val newView = newHolder?.itemView
                    val changeAnimations = animator.changeAnimations
                    // A ChangeInfo with a null holder skips that half, so a change can animate
                    // only its old view or only its new view.
                    if (oldView != null) {
                        val oldAnimation = ViewCompat.animate(oldHolder!!.itemView)
                        oldAnimation.setDuration(animator.changeDuration)
                        oldAnimation.alpha(0.0f)
                        // For example, fromX 10 and toX 40 slide the old view 30 px to the right
                        // as it fades.
                        val translationX =
                            (changeInfo.toX - changeInfo.fromX)
                                .toFloat()
                        oldAnimation.translationX(translationX)
                        oldAnimation.translationY((changeInfo.toY - changeInfo.fromY).toFloat())
                        oldAnimation.setInterpolator(null)
                        // Holders are added to the running set before start(), so the listeners
                        // can find and remove them when their animation ends.
                        changeAnimations.add(changeInfo.oldHolder)
                        oldAnimation.setListener(
                            OldViewChangeListener(
                                animator,
                                changeInfo,
                                oldAnimation,
                                oldHolder,
                            )
                        )
                        oldAnimation.start()
                    }
                    if (newView != null) {
                        val newAnimation = ViewCompat.animate(newHolder!!.itemView)
                        // The new view is assumed to start offset and transparent, so it animates
                        // back to zero translation and full alpha.
                        newAnimation.translationX(0.0f)
                        newAnimation.translationY(0.0f)
                        newAnimation.setDuration(animator.changeDuration)
                        newAnimation.alpha(1.0f)
                        newAnimation.setInterpolator(null)
                        changeAnimations.add(changeInfo.newHolder)
                        newAnimation.setListener(NewViewChangeListener(animator, changeInfo, newAnimation, newHolder, newView))
                        newAnimation.start()
                    }
                }
                // The batch is emptied and removed from the pending batches, so it cannot be
                // started a second time.
                list.clear()
                animator.changesList.remove(list)
                return
            }

            18 -> {
                val factory = this.target as WorkerThreadFactory
                // The StrictMode thread policy applies only to the thread running this. With the
                // flag set, any network call on this worker thread kills the process.
                if (factory.preventNetworkOperations) {
                    val builder = StrictMode.ThreadPolicy.Builder()
                    val threadPolicyBuilder = builder.detectNetwork().penaltyDeath()
                    val policy = threadPolicyBuilder.build()
                    StrictMode.setThreadPolicy(policy)
                }
                try {
                    (this.payload as Runnable).run()
                    return
                } catch (e8: Throwable) {
                    // Every Throwable, including Errors, goes to the factory's handler and is not
                    // rethrown, so the thread ends normally.
                    factory.throwableHandler.handle(e8)
                    return
                }
            }

            19 -> {
                val limited = this.target as BoundedDispatcher
                // Runs tasks in a batch on the same worker. After the 16th task (when ++count
                // reaches 16), the loop continues only if the dispatcher reports no dispatch
                // needed, and from then on that check happens after every task. When the check
                // passes, this runnable is handed back to the dispatcher to continue later.
                var count = 0
                // After 16 tasks, hand the worker back to the dispatcher if it wants to dispatch.
                do {
                    try {
                        (this.payload as Runnable).run()
                    } catch (th: Throwable) {
                        // A failing task is reported to the coroutine exception handler and the
                        // loop moves on to the next task.
                        CoroutineLauncher.handleException(EmptyCoroutineContext, th)
                    }
                    // With no further task, the worker exits without redispatching.
                    val next = limited.obtainTaskOrNull() ?: return
                    this.payload = next
                } while (++count < 16 || !limited.dispatcher.isDispatchNeeded(limited))
                limited.dispatcher.dispatch(limited, this)
                return
            }

            20 -> {
                (this.target as MessageRelay).receiver.handle(this.payload as Message)
                return
            }

            21 -> {
                val fontTask = this.target as FontRequestTask
                try {
                    // If the listener throws, the stack trace is printed and the listener is
                    // called again with null. An exception from that second call is not caught.
                    fontTask.listener.onLoaded(this.payload as Typeface)
                } catch (e9: Exception) {
                    e9.printStackTrace()
                    fontTask.listener.onLoaded(null)
                }
                return
            }

            22 -> {
                (this.payload as ReplySender).reply(
                    this.target as Int?,
                    true,
                    null,
                )
                return
            }

            23 -> {
                val drawTracker = DrawTracker.getInstance()
                // Throws unless called on the main thread, before any state is changed.
                ThreadChecks.assertMainThread()
                // The shared tracker is marked as drawn first, then the local state, then the draw
                // listener is removed and the callbacks are cleared.
                drawTracker.drawn.set(true)
                ((this.target as x_2).d as FirstDrawState).firstDrawDone = true
                val view2 = (this.target as x_2).c
                val drawListener = this.payload as ViewTreeObserver.OnDrawListener
                view2.viewTreeObserver.removeOnDrawListener(drawListener)
                ((this.target as x_2).d as FirstDrawState).callbacks.clear()
                return
            }

            24 -> {
                // Blocking cleanup loop that runs until the pending set is empty. remove() waits
                // for the next enqueued reference, and interrupts are swallowed so waiting
                // continues.
                val referenceQueue = this.payload as ReferenceQueue<*>
                val pending = this.target as Set<*>
                while (!pending.isEmpty()) {
                    try {
                        val cleanup =
                            referenceQueue.remove() as ReferenceCleanup
                        // A reference that is no longer in the set is skipped, so each cleanup
                        // action runs at most once.
                        if (!cleanup.references.remove(cleanup)) {
                            continue
                        }
                        cleanup.clear()
                        cleanup.action.run()
                    } catch (e10: InterruptedException) {
                        // keep waiting while references remain
                    }
                }
                return
            }

            25 -> {
                // Runs the callable and completes the task source with its result. MlKitException
                // is passed through unchanged; any other Exception is wrapped with code 13. Errors
                // are not caught.
                val callable = this.payload as Callable<*>
                val taskCompletionSource =
                    this.target as TaskCompletionSource<Any?>
                val result: Any?
                try {
                    result = callable.call()
                } catch (e11: MlKitException) {
                    taskCompletionSource.setException(e11)
                    return
                } catch (e11: Exception) {
                    taskCompletionSource.setException(
                        MlKitException(
                            "Internal error has occurred when executing ML Kit tasks",
                            13,
                            e11,
                        )
                    )
                    return
                }
                taskCompletionSource.setResult(result)
                return
            }

            26 -> {
                val resource = this.payload as SharedResource
                // Releases the shared resource when this call drops the count to zero. For
                // example, 1 becomes 0 and releases, while 2 becomes 1 and keeps it. A count below
                // zero fails checkState.
                val decrementAndGet = (resource.refCount as AtomicInteger).decrementAndGet()
                Preconditions.checkState(decrementAndGet >= 0)
                if (decrementAndGet == 0) {
                    resource.release()
                    (resource.initialized as AtomicBoolean).set(false)
                }
                zzrr.zza()
                (this.target as TaskCompletionSource<Any?>).setResult(null)
                return
            }

            27 -> {
                // Runs the task while this thread is recorded in the slot. checkState throws
                // before the task runs if another thread is already recorded there.
                val holder = this.payload as SharedHolder
                Preconditions.checkState(
                    (holder.slot as AtomicReference<Any?>).getAndSet(Thread.currentThread()) == null,
                )
                val task = this.target as Runnable
                try {
                    task.run()
                } catch (th2: Throwable) {
                    // On failure the slot is still cleared and pending work drained. A failure in
                    // that cleanup is attached as suppressed to the original throwable, which is
                    // rethrown.
                    try {
                        (holder.slot as AtomicReference<Any?>).set(null)
                        holder.drainPending()
                    } catch (th3: Throwable) {
                        th2.addSuppressed(th3)
                    }
                    throw th2
                }
                (holder.slot as AtomicReference<Any?>).set(null)
                holder.drainPending()
                return
            }

            else -> {
                // Reports collected signals to the callback. A non-empty map is sent as a JSON
                // string. An empty map with no error message is reported as collected with an
                // empty string. An empty map with an error message is reported as a failure.
                val collection = this.target as SignalCollection
                val signals = collection.signals
                val size = signals.size
                val callback = this.payload as SignalsCallback
                if (size > 0) {
                    callback.onSignalsCollected(JSONObject(signals).toString())
                } else {
                    val errorMessage = collection.errorMessage
                    if (errorMessage == null) {
                        callback.onSignalsCollected("")
                    } else {
                        callback.onSignalsCollectionFailed(errorMessage)
                    }
                }
                return
            }
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            1 -> {
                // Shows the callback as the object's only value.
                MoreObjects.toStringHelper(this).addValue(this.target as FutureCallback<*>).toString()
            }

            4 -> {
                // While a task is running, drain() holds it in payload, so it is shown instead of
                // the state.
                val runnable = this.payload as Runnable?
                if (runnable != null) {
                    val sb = StringBuilder()
                    sb.append("SequentialExecutorWorker")
                    sb.append("{")
                    sb.append("running=")
                    sb.append(runnable)
                    sb.append("}")
                    sb.toString()
                } else {
                    val builder = StringBuilder(
                        "SequentialExecutorWorker{state="
                    )
                    // The state number is mapped to its name. Any value other than 1–4 prints as
                    // "null".
                    val state = (this.target as SequentialExecutor).workerRunningState
                    builder.append(
                        when (state) {
                            1 -> "IDLE"
                            2 -> "QUEUING"
                            3 -> "QUEUED"
                            4 -> "RUNNING"
                            else -> "null"
                        }
                    )
                    builder.append("}")
                    builder.toString()
                }
            }

            else -> super.toString()
        }
    }
}
