/*
 * Runs one of many unrelated jobs on a target object, choosing the job by caseId and casting
 * target to the type that job expects, so a target whose type does not match its id fails with
 * ClassCastException. The jobs range from UI steps such as focusing a field or showing content to
 * stream closing, synchronized replies, index backfill, garbage collection, a one-time data
 * migration, reference cleanup and error rethrowing. Cases 11, 12 and 14 create a new
 * DispatchRunnable with the same target and id and hand it to a scheduler or handler, so each
 * forms a repeating loop. Only case 14 checks a flag that ends its loop.
 */
package recipe.ecofriendly

import actions.DelayedAction
import app.flow2.SdkState as DactylHandler
import app.flow2.FlowDialogs
import app.insights.db.ResultKt
import app.logging.Analytics
import app.task.Stream
import app.task.StreamState
import app.task.StreamTask
import app.util2.setVisible
import background.BackgroundDispatcher
import calls.EnumerationCall
import io.flutter.plugin.common.BasicMessageChannel
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlySlideActivity
import com.valnetec.cooking.ui.recipe.opinion.OpinionListActivity
import com.google.android.material.textfield.TextInputLayout
import contacts.ContactObserver
import dispatch.CallbackDispatcher
import io.flutter.plugin.platform.t
import keyboard.KeyboardUtils
import log.Logger
import io.flutter.plugin.common.BinaryMessenger as Messenger
import io.flutter.plugin.common.StandardMessageCodec as StandardCodec
import query.QueryData
import replies.ReplyCallback
import requests.Preferences
import rpc.InvalidationForwarder
import rpc.RecipeItem
import rpc.ResultHolder
import rpc.ResultWatcher
import scheduling.TaskScheduler
import scheduling.TaskType
import session.AbstractConfig
import session.DefferedTask
import signin.SignInController
import app.task.ConfigLoadTask as StagingHandler
import status.CallStatus
import store.GarbageCollector
import store.GcConfig
import store.IndexBackfiller
import store.MigrationChecker
import store.QueryExecutor
import store.RemoteConfig
import store.SqlStore
import streams.StreamCloser
import textfield.Dropdown
import textfield.PortraitMonitor
import tracer.RbTracer
import tracking.ErrorTracker
import webview.NotificationWorkerScheduler
import webview.ReplyAdapter
import wrappers.Wrapper
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.locks.ReentrantLock

/**
 * [caseId] değerine göre [target] üzerinde ilgili işi çalıştıran Runnable.
 */
class DispatchRunnable(val target: Any, val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            // binding!! throws NullPointerException when the fragment's binding is null. Focus is
            // requested first so that the keyboard is shown for the field that now has focus.
            0 -> {
                (target as EcoFriendlyFragment).binding!!.searchFieldEt.requestFocus()
                KeyboardUtils.showKeyboard(target.requireContext(), target.binding!!.searchFieldEt)
            }
            1 -> {
                (target as EcoFriendlySlideActivity).binding.recipePagerContent.setVisible()
            }
            2 -> {
                (target as OpinionListActivity).binding.opinionListContent.setVisible()
            }
            3 -> {
                (target as PortraitMonitor).setActive(true)
            }
            4 -> {
                val d = target as Dropdown
                // The popup's current showing state is copied into both the checked state and
                // wasPopupShowing, so both match the popup at the moment this runs.
                val popupShowing = d.editText.isPopupShowing
                d.setChecked(popupShowing)
                d.wasPopupShowing = popupShowing
            }
            5 -> {
                (target as TextInputLayout).editText!!.requestLayout()
            }
            6 -> {
                val h2 = target as RbTracer
                // Runs queued tasks oldest first and stops as soon as latest becomes non-null,
                // which an action itself may cause; the remaining tasks stay queued. An empty
                // queue exits at once.
                while (h2.tasks.isNotEmpty() && h2.latest == null) {
                    val pollingTask = h2.tasks[0]
                    pollingTask.action.run()
                    // A task is removed only after its action returns, so a task whose action
                    // throws stays at the head of the queue.
                    h2.tasks.removeAt(0)
                }
            }
            7 -> {
                (target as DelayedAction).perform()
            }
            8 -> {
                StreamCloser.closeStream(target as InputStream)
            }
            9 -> {
                val defferedTask = target as DefferedTask
                val semaphore = defferedTask.mWaiting
                val r = defferedTask.responder
                // With no responder, nothing is acquired or sent. Otherwise the response is built
                // and delivered while one permit of mWaiting is held, which serializes it against
                // other users of that semaphore.
                if (r != null) {
                    try {
                        semaphore.acquire()
                    } catch (e: InterruptedException) {
                        // An interrupt while waiting restores the thread's interrupt flag and
                        // returns without responding or releasing, because no permit was taken.
                        Thread.currentThread().interrupt()
                        return
                    }
                    try {
                        r.respond(defferedTask.joinable.util())
                    } finally {
                        // The permit is released in finally, so it is returned even when util or
                        // respond throws.
                        semaphore.release()
                    }
                }
            }
            10 -> {
                (target as AbstractConfig).dispose()
            }
            11 -> {
                val dispatcher = target as BackgroundDispatcher
                val backfiller = dispatcher.backfiller as IndexBackfiller
                // Backfill runs inside a persistence transaction whose result is cast to Int and
                // logged as the written count. The job then schedules itself again after
                // IndexBackfiller.interval. An exception from the transaction skips that
                // reschedule and ends the loop.
                val written = backfiller.persistence.runTransaction(
                    "Backfill Indexes", CallbackDispatcher(backfiller, 19)
                ) as Int
                Logger.log("IndexBackfiller", "Documents written: %s", 1, written)
                (dispatcher.scheduler as TaskScheduler).scheduleDelayed(
                    TaskType.INDEX_BACKFILL, IndexBackfiller.interval, DispatchRunnable(dispatcher, 11)
                )
            }
            12 -> {
                val controller = target as SignInController
                val collector = controller.garbageCollector as GarbageCollector
                val config = controller.runnableFactory as GcConfig
                // Collection runs in a registry transaction. started is set and the next run is
                // scheduled after GcConfig.interval only after the transaction returns, so a
                // throwing transaction ends the loop and leaves started as it was.
                collector.registry.runTransaction("Collect garbage", EnumerationCall(8, collector, config))
                controller.started = true
                (controller.scheduler as TaskScheduler).scheduleDelayed(
                    TaskType.GARBAGE_COLLECTION, GcConfig.interval, DispatchRunnable(controller, 12)
                )
            }
            13 -> {
                // The one-element array is passed to MigrationChecker so the row callback can
                // write a value that is read back below, since a local val cannot be reassigned
                // from inside it.
                val flag = arrayOf(false)
                val persistence = (target as ErrorTracker).persistence as SqlStore
                persistence.query("SELECT migration_name FROM data_migrations")
                    .forEachRow(MigrationChecker(flag, 1))
                if (flag[0]) {
                    val uids = hashSetOf<String>()
                    // use closes the cursor even if reading throws.
                    persistence.query("SELECT DISTINCT uid FROM mutation_queues").openCursor().use { c ->
                        while (c.moveToNext()) {
                            uids.add(c.getString(0))
                        }
                    }
                    for (uid in uids) {
                        val queryData = QueryData(uid)
                        // For each uid, a plan is built, the keys of all its mutations are merged
                        // into one set, and QueryExecutor runs with the documents looked up for
                        // those keys.
                        val plan = persistence.plan(queryData, persistence.metaFor(queryData))
                        val hashSet2 = hashSetOf<String>()
                        for (mutation in plan.mutations()) {
                            hashSet2.addAll(mutation.keys())
                        }
                        val index = persistence.indexFor(queryData)
                        val queryMeta = persistence.metaFor(queryData)
                        val account = persistence.account
                        QueryExecutor(
                            account,
                            plan,
                            index,
                            queryMeta
                        ).execute(account.lookupAll(hashSet2))
                    }
                    // The BUILD_OVERLAYS row is deleted only after every uid has been processed.
                    // If any earlier step throws, the row stays in data_migrations.
                    persistence.exec(
                        "DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS"
                    )
                }
            }
            14 -> {
                val scheduler = target as NotificationWorkerScheduler
                // Once stopped is true, the job neither cleans up nor posts itself again, which
                // ends the 3-second loop.
                if (!scheduler.stopped) {
                    while (true) {
                        // Drains every reference that is currently queued. poll returns null when
                        // the queue is empty, which ends the inner loop.
                        val reference = scheduler.referenceQueue.poll() ?: break
                        val id = scheduler.referenceIds.remove(reference)
                        // Only references with a recorded id are cleaned. For each of them, the id
                        // is removed from both maps and then sent as a single-element list on the
                        // dispose channel, through the finalization listener's messenger.
                        if (id != null) {
                            scheduler.instanceMap.remove(id)
                            scheduler.identifierMap.remove(id)
                            val listener = scheduler.finalizationListener
                            val callback = ReplyCallback(8)
                            val codec = StandardCodec()
                            val messenger = listener.target as Messenger
                            val channel = BasicMessageChannel(
                                messenger,
                                "dev.flutter.pigeon.webview_flutter_android.JavaObjectFlutterApi.dispose",
                                codec
                            )
                            val list = Collections.singletonList(id)
                            channel.send(ArrayList(list), ReplyAdapter(callback, 5))
                        }
                    }
                    // Temizlik turunu 3 saniye sonra tekrarla
                    scheduler.handler.postDelayed(DispatchRunnable(scheduler, 14), 3000L)
                }
            }
            15 -> {
                val aVar = target as RemoteConfig
                val arrayList = aVar.pending as ArrayList<*>
                try {
                    ContactObserver.refresh()
                    if (arrayList.isNotEmpty()) {
                        // The pending list is copied under the lock. The copy, not the live list,
                        // is handed to Preferences along with a CallbackDispatcher for this
                        // config, and then enqueued.
                        val reentrantLock = aVar.injectionRegistry as ReentrantLock
                        reentrantLock.lock()
                        val arrayList2: ArrayList<*>
                        try {
                            arrayList2 = ArrayList<Any?>(arrayList)
                        } finally {
                            reentrantLock.unlock()
                        }
                        val callbackDispatcher = CallbackDispatcher(aVar, 29)
                        val preferences2 = Preferences()
                        preferences2.`object` = arrayList2
                        preferences2.once = callbackDispatcher
                        ResultKt.enqueue(preferences2)
                    }
                } catch (e3: Exception) {
                    // Any exception from refresh, copying or enqueueing is only printed, and the
                    // runnable returns normally.
                    e3.printStackTrace()
                }
            }
            16 -> {
                val str = (target as StagingHandler).userId
                try {
                    val jSONObject = DactylHandler.getInstance().pendingPayload
                    // debugFlag is set and the focus watcher attached only when the pending
                    // payload maps the user id to true. A non-Boolean value fails the cast, and
                    // the exception is caught and printed below.
                    if (jSONObject != null && jSONObject.has(str) && jSONObject.get(str) as Boolean) {
                        DactylHandler.getInstance().debugFlag = true
                        FlowDialogs.attachFocusWatcher(DactylHandler.getInstance().currentActivity)
                    }
                } catch (e4: Exception) {
                    e4.printStackTrace()
                }
            }
            17 -> {
                val stream = (target as Wrapper).loader2 as Stream
                Logger.debug(stream.javaClass.simpleName, "(%x) Stream is open", System.identityHashCode(stream))
                // Marks the stream as open and resets its lock. An idle StreamTask is scheduled
                // after Stream.idleDelay only when no timeout is pending, so repeated opens keep
                // the first timer.
                stream.state = StreamState.Open
                stream.lock.reset()
                if (stream.timeout == null) {
                    stream.timeout = stream.scheduler.scheduleDelayed(
                        stream.taskType, Stream.idleDelay, StreamTask(stream, 1)
                    )
                }
            }
            18 -> {
                val tracker = target as t
                tracker.d = null
                Analytics.checkState(tracker.a == 1, "Timer should be canceled if we transitioned to a different state.")
                tracker.a("Backend didn't respond within 10 seconds\n")
                tracker.b(3)
            }
            19 -> {
                val holder = target as ResultHolder
                val dispatcher = holder.dispatcher
                if (dispatcher != null) {
                    val status = dispatcher.scheduler as CallStatus
                    // Only a dispatcher whose status is neither finished nor cancelled is
                    // cancelled. pendingTask is cleared in every case, including when there is no
                    // dispatcher.
                    if (!status.finished && !status.cancelled) {
                        dispatcher.cancel()
                    }
                }
                holder.pendingTask = null
            }
            20 -> {
                (target as InvalidationForwarder).onInvalidate()
            }
            21 -> {
                val accessRequest = (target as ResultWatcher).request
                val executor = accessRequest.executor
                // Wraps the watcher's request in a RecipeItem with id 11 and runs it on the
                // request's executor, which must be a ResultHolder.
                val recipeItem = RecipeItem(accessRequest, 11)
                (executor as ResultHolder).execute(recipeItem)
            }
            22 -> {
                val th = target as Throwable
                // An OutOfMemoryError is rethrown as a new OutOfMemoryError with an advisory
                // message and the original as its cause, which keeps the error type. Any other
                // Throwable is wrapped in a RuntimeException, so this case never returns normally.
                if (th is OutOfMemoryError) {
                    val oom = OutOfMemoryError("Firestore (25.1.1) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.")
                    oom.initCause(th)
                    throw oom
                }
                throw RuntimeException("Internal error in Cloud Firestore (25.1.1).", th)
            }
            else -> {
                // Reached for any caseId not listed above. All scheduled tasks are cancelled, and
                // release is called and injectionRegistry run as a Runnable only when pending is
                // non-null.
                val a = target as RemoteConfig
                (a.scheduler as TaskScheduler).cancelAll()
                if ((a.pending as ScheduledFuture<*>?) != null) {
                    a.release()
                    (a.injectionRegistry as Runnable).run()
                }
            }
        }
    }
}
