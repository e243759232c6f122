/*
 * Implements many callback interfaces in one class, with owner and payload holding whatever
 * objects the chosen callback needs, while only get() looks at kind. The callbacks show a study
 * dialog and track it, filter document records by a filter or a key set, and collect on-screen
 * view positions for a screenshot. They also wrap a component factory in a trace section, dismiss
 * a floating widget whose shape falls outside the visible region, and copy camera config options.
 * Others handle a failed photo labelling, link a signed-in user to a credential, forward Flutter
 * method-channel calls, and in get() either acknowledge a written batch or run an LRU garbage
 * collection pass. Each method casts owner and payload to its own expected types, so an instance
 * built for one callback throws ClassCastException if reached through another.
 */
package app.valbetro

import account.AccountApp
import account.Credential
import account.SignedInUser
import account.UserAccount
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import io.flutter.plugin.common.MethodCall as Call
import io.flutter.plugin.common.MethodChannel.MethodCallHandler as CallHandler
import chips.ChipView
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment
import com.valnetec.cooking.ui.home.quest.QuestFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.protobuf.H_2
import com.google.firebase.components.ComponentContainer as DependencyContainer
import com.google.firebase.components.ComponentFactory as InstanceFactory
import com.google.firebase.components.Component as Registration
import controls.ControlView
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.dispatch2.ModeDispatcher
import gc.GcDelegate
import geometry.RegionChecker
import local.BufferConsumer
import local.GcResults
import local.GcRunner
import app.store.LocalDataStore
import local.RollingSequenceBuffer
import logs.DebugLog
import app.document.DocKey
import app.document.MutableDoc as DocumentRecord
import app.document.DocVersion as Version
import app.mutation.DocMutation as Write
import app.mutation.WriteBatch
import mutation.WriteOutcome
import app.enums.StateCompare as OrdinalMatch
import org.json.JSONArray
import org.json.JSONObject
import app.flow2.FlowDialogs
import app.flow2.SdkState as PlotlineSdk
import app.flow2.PlotlineUtils
import plotlinemodels.FloatingButtonConfig
import plotlinemodels.Study
import poll.ui.FloatingDialog
import plotlineui.StudyDialog
import query.DocumentFilter
import reports.ReportOptions
import resultlisteners.ResultListener
import io.flutter.plugin.common.MethodChannel.Result as CallResult
import results.ShapeResult
import screenshot.ScreenshotCallback
import session.SessionTask
import so.plotline.insights.PlotlineWidget
import sortedmaps.SortedLookup
import state.ViewState
import storeutil.StoreFunction
import storeutil.StoreSupplier
import app.util2.AnalyticsTracker
import support.Checks
import app.ui.listeners2.AppUtils
import app.task.ScreenshotTask
import writes.BatchOutcome
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.PriorityQueue

/**
 * kind is read only in get(); every other override ignores it and relies solely on the casts of
 * owner and payload.
 */
class ActionDispatcher(
    val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
) : OnFailureListener,
    Runnable,
    CallHandler,
    Config.OptionMatcher,
    InstanceFactory<Any?>,
    StoreFunction<Any?, Any?>,
    StoreSupplier<Any?>,
    ResultListener,
    Continuation<Any?, Any?> {

    /**
     * The dialog is shown before the event is tracked, and both sit in one try, so a failure in
     * show() skips the "Plotline Study Shown" event and is only printed; the event properties
     * carry just the study id.
     */
    override fun run() {
        val dialog: Dialog = owner as StudyDialog
        val studyId = payload as String?
        try {
            dialog.show()
            val study = PlotlineSdk.getInstance().studyStore.studies[studyId] as Study?
            val properties = JSONObject()
            properties.put("studyId", studyId)
            PlotlineUtils.trackEvent("Plotline Study Shown", properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A record passes when the owner filter matches it; otherwise it passes only if its key is in
     * the payload set. For example, a record failing the filter but with its key in the set yields
     * true, and one failing both yields false.
     */
    override fun apply(input: Any?): Any? {
        val event = input as DocumentRecord
        var status = true
        if (!(owner as DocumentFilter).matches(event)) {
            val currentTab = event.key
            status = (payload as Set<*>).contains(currentTab)
        }
        return status
    }

    /**
     * Walks the children of the content view, or of the open native dialog fragment's view, and
     * names each collected view. It hands the JSON array of named, non-empty, user-visible views
     * to the screenshot callback after refreshing every registered trigger.
     */
    fun collectViewPositions(bitmap: Bitmap) {
        // fails early when no report options are registered
        ModeDispatcher.getInstance().primary as ReportOptions
        val floatingDialog = payload as FloatingDialog
        val activity = owner as Activity
        val screenshotCallback = ScreenshotCallback(activity, floatingDialog, bitmap)
        val screenshotTypeString = ScreenshotTask.DEFAULT_TYPE

        val decorView = activity.findViewById<ViewGroup>(android.R.id.content)

        val fragment = ModeDispatcher.findNativeDialogFragment()
        var targetView = decorView
        // Stays 0 unless a dialog fragment is open; then it becomes the system navigation bar
        // height converted from pixels to dp, e.g. 126 px at density 3.0 gives 42.
        var bottomNavigationHeight = 0
        if (fragment != null) {
            targetView = fragment.view as ViewGroup
            val resources: Resources = activity.resources
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the dimen is not found, which leaves the offset at 0.
            if (resourceId > 0) {
                val dpHeight =
                    resources.getDimensionPixelSize(resourceId) / resources.displayMetrics.density
                bottomNavigationHeight = dpHeight.toInt()
            }
        }
        val elementPositions = JSONArray()
        val visitedViews = ArrayList<View>()
        PlotlineSdk.getInstance()
        // Only direct children of the target view are passed to collectViews, which returns the
        // list of views examined for each subtree.
        for (index in 0 until targetView.childCount) {
            val rootView = targetView.getChildAt(index)
            val views = ScreenshotTask.collectViews(rootView)
            for (i in 0 until views.size) {
                val elementView = views[i] as View?
                var name: String? = null
                // On a REACT_NATIVE screen source, a String tag is used as the name and any other
                // view is named by the helper call instead; the native rules below do not apply.
                if (elementView != null && PlotlineSdk.getInstance().screenSource != null && PlotlineSdk.getInstance().screenSource == "REACT_NATIVE") {
                    name = if (elementView.tag != null && elementView.tag is String) {
                        elementView.tag.toString()
                    } else com.bumptech.glide.c_2.k(elementView)
                } else if (elementView != null) {
                    if (elementView.tag != null && elementView.tag is String) {
                        name = elementView.tag.toString()
                    } else {
                        val elementId = elementView.id
                        // An id of -1 means no id is assigned, so the resource lookup is tried
                        // only for real ids; a lookup that throws is printed and leaves name null.
                        if (elementId != -1) {
                            try {
                                name = elementView.resources.getResourceEntryName(elementId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The content-description fallback applies only to ControlView and
                        // ChipView, and is prefixed with CD_.
                        if (name == null) {
                            if ((elementView is ControlView || elementView is ChipView) && elementView.contentDescription != null) {
                                name = "CD_" + elementView.contentDescription.toString()
                            }
                        }
                    }
                }
                // Views that end up with no name are not reported at all.
                if (name != null) {
                    val location = IntArray(2)
                    elementView!!.getLocationInWindow(location)
                    val elementItem = JSONObject()
                    try {
                        // Names containing plotlinefloatingbutton are skipped, so the floating
                        // button is never listed among the elements.
                        if (!name.contains("plotlinefloatingbutton")) {
                            var fragmentName = ""
                            // For NATIVE screens without a dialog fragment, the fragment name is
                            // the class of a visible fragment, or a NavHostFragment's primary
                            // navigation fragment, for which the helper call with this name
                            // returns this same view instance; the last match wins and no match
                            // leaves an empty string.
                            if (PlotlineSdk.getInstance().screenSource!! == "NATIVE" && fragment == null) {
                                try {
                                    PlotlineSdk.getInstance()
                                    val fragments = PlotlineSdk.getInstance().fragments as ArrayList<Fragment?>
                                    for (f in fragments) {
                                        var topFragment: Fragment? = f
                                        if (f is NavHostFragment) {
                                            topFragment = f.childFragmentManager.primaryNavigationFragment
                                        }
                                        if (topFragment != null && topFragment.isVisible && topFragment.view != null) {
                                            if (com.bumptech.glide.c_2.d(
                                                    activity,
                                                    topFragment.view, name
                                                ) != null
                                            ) {
                                                if (com.bumptech.glide.c_2.d(activity, topFragment.view, name) === elementView) {
                                                    fragmentName = topFragment.javaClass.simpleName
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if (PlotlineSdk.getInstance().screenSource!! == "NATIVE" && fragment != null) {
                                fragmentName = fragment.javaClass.simpleName
                            }
                            elementItem.put("clientElementId", name)
                            elementItem.put("clientFragmentId", fragmentName)
                            elementItem.put(
                                "isWidget",
                                elementView is PlotlineWidget
                            )
                            val position = JSONObject()
                            position.put("x", location[0])
                            // Only y gets the navigation bar offset; x is the raw window
                            // coordinate.
                            position.put("y", location[1] + bottomNavigationHeight)
                            position.put("width", elementView.width)
                            position.put("height", elementView.height)
                            elementItem.put("position", position)
                            // Views with zero width or height, and views whose accessibility node
                            // is not visible to the user, are left out of the array.
                            if (elementView.height != 0 && elementView.width != 0) {
                                val nodeInfo = AccessibilityNodeInfo.obtain()
                                elementView.onInitializeAccessibilityNodeInfo(nodeInfo)
                                if (nodeInfo.isVisibleToUser) {
                                    nodeInfo.recycle()
                                    PlotlineSdk.getInstance()

                                    elementPositions.put(elementItem)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        continue
                    }
                }
            }
        }
        AnalyticsTracker.instance
        try {
            val dialogTrigger = PlotlineSdk.getInstance().triggers
            // Every trigger is refreshed before the callback; any failure is printed and does not
            // prevent onElementsCollected.
            for (trigger in dialogTrigger.keys) {
                AppUtils.refreshTrigger(dialogTrigger[trigger])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        screenshotCallback.onElementsCollected(elementPositions)
    }

    /**
     * Opens a trace section named by owner around the registration's factory; the finally block
     * ends it even when the factory throws, so begin and end stay paired on this thread.
     */
    override fun create(container: DependencyContainer): Any? {
        val str = owner as String
        val registration = payload as Registration<*>
        try {
            Trace.beginSection(str)
            return registration.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * When there is no shape result, or the rectangle sized to the button is not inside the
     * activity region at the button's tolerance, ViewState is reset and the widget is dismissed if
     * a dialog is showing; exceptions are printed and swallowed.
     */
    override fun onResult(result: ShapeResult?) {
        val context = payload as Context?
        val floatingButton = owner as FloatingButtonConfig
        try {
            var rect: RectF? = null
            if (result != null) {
                val size = floatingButton.size
                rect = result.toRect(size.width, size.height)
            }
            if (rect == null || !RegionChecker.contains(PlotlineUtils.findActivity(context), rect, floatingButton.tolerance)) {
                ViewState.reset()
                if (FlowDialogs.getInstance().manager.isShowing2()) {
                    FlowDialogs.getInstance().manager.dismiss(floatingButton.widgetId, true, false)
                }
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * Called once per option; owner must be a CaptureRequestOptions.Builder and payload the Config
     * that the option's values are read from.
     */
    override fun e(option: Config.Option<*>) {
        val bundle: MutableOptionsBundle = (owner as CaptureRequestOptions.Builder).a
        val config = payload as Config
        bundle.Z(option as Config.Option<Any?>, config.h(option), config.a(option))
    }

    /**
     * Runs when labelling of the saved photo fails: the camera is re-enabled and the Uri is still
     * passed to onPhotoCaptured, so the flow continues without labels. The exception goes to crash
     * reporting unless the device manufacturer is in the fragment's excluded brands.
     */
    override fun onFailure(exception: java.lang.Exception) {
        val fragment = owner as ValbeTroFragment
        fragment.cameraEnabled = true
        fragment.onPhotoCaptured(payload as Uri)

        val manufacturer = Build.MANUFACTURER
        if (!fragment.excludedBrands.contains(manufacturer)) {
            CrashReporter.getInstance().recordException(exception)
        }
        exception.printStackTrace()
    }

    /**
     * task.result throws if the sign-in task failed, which makes this continuation fail too;
     * otherwise the link result is returned in an already completed Task.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        val session = owner as SessionTask
        val result: UserAccount = task.result as SignedInUser
        val callback = session.accountApp as AccountApp

        return Tasks.forResult(result.linkWith(payload as Credential, callback))
    }

    /**
     * Passes the stored Context along with the call; this handler does not answer result itself.
     */
    override fun onMethodCall(call: Call, result: CallResult) {
        (owner as QuestFragment).handleMethodCall(payload as Context, call, result)
    }

    // kind 7 acknowledges a written batch; any other kind runs the LRU garbage collection
    override fun get(): Any? = when (kind) {
        // Acknowledges the batch with its stream token, then updates each written document in the
        // remote cache, but only when the cached version is older than the version recorded for it
        // in the outcome. For example, cached 3 against recorded 5 applies the results, while 5 or
        // higher leaves the document untouched.
        7 -> {
            val localStore = owner as LocalDataStore
            val outcome = payload as BatchOutcome
            val writesResult = outcome.batch as WriteBatch
            localStore.batchQueue.acknowledge(writesResult, outcome.streamToken as H_2)
            val mutationKeys = writesResult.keys
            val mutations = writesResult.mutations
            val taskCompletionSources = outcome.results as List<*>
            for (mutation in mutationKeys) {
                val key = mutation as DocKey
                val documentStore = localStore.remoteCache
                val currentDoc: DocumentRecord = documentStore.get(key)
                val baseDoc = (outcome.docVersions as SortedLookup).get(key) as Version?
                Checks.check(
                    baseDoc != null,
                    "docVersions should contain every doc in the write."
                )
                if (currentDoc.version.compareTo(baseDoc!!) < 0) {
                    val mutationCount = mutations.size
                    val taskCount = taskCompletionSources.size
                    // Results are matched to mutations by index, so both lists must be the same
                    // length.
                    Checks.check(
                        taskCount == mutationCount,
                        "Mismatch between mutations length (%d) and results length (%d)",
                        mutationCount,
                        taskCount,
                    )
                    for (mutationIndex in 0 until mutationCount) {
                        val mutationElem = mutations[mutationIndex] as Write
                        // Only mutations on this document's key are applied, in batch order.
                        if (mutationElem.key == currentDoc.key) {
                            mutationElem.applyResult(currentDoc, taskCompletionSources[mutationIndex] as WriteOutcome)
                        }
                    }
                    // The updated document is stored with the commit version unless its state
                    // compares equal to 1.
                    val isWriteAck = OrdinalMatch.equal(currentDoc.state, 1)
                    if (!isWriteAck) documentStore.add(currentDoc, outcome.commitVersion as Version)
                }
            }
            // The batch is removed and the queue checked only after every document is handled,
            // then the overlays for this batch id are dropped.
            localStore.batchQueue.remove(writesResult)
            localStore.batchQueue.checkConsistency()
            localStore.overlayCache.removeForBatch(writesResult.batchId)
            val documentsView = localStore.documentsView
            val hashSet = HashSet<Any?>()
            // Only keys whose write produced transform results are collected, and those remote
            // documents are recalculated in the documents view.
            for (index in taskCompletionSources.indices) {
                if ((taskCompletionSources[index] as WriteOutcome).transformResults.isEmpty()) continue
                hashSet.add((mutations[index] as Write).key)
            }
            documentsView.recalculate(documentsView.remoteDocuments.getAll(hashSet))
            // This call's return value is the result of the branch and of get().
            localStore.documentsView.getDocuments(writesResult.keys)
        }
        else -> {
            // Runs an LRU pass that is skipped when the threshold is -1 or the cache is below it.
            // Otherwise it picks a sequence number, removes targets and orphaned documents with it
            // and logs the timings. Every path returns a newly constructed GcResults.
            val sparseArray: SparseArray<*> = (owner as LocalDataStore).targets
            val gcRunner = payload as GcRunner
            val params = gcRunner.params
            val thresholdSetting = params.minBytesThreshold
            var sequenceNumber = -1L
            val gcResults: GcResults
            // A threshold of -1 means collection is disabled.
            if (thresholdSetting == -1L) {
                DebugLog.logAtLevel("LruGarbageCollector", "Garbage collection skipped; disabled", 1)
                gcResults = GcResults()
            } else {
                val delegate: GcDelegate = gcRunner.delegate
                val cacheSize = delegate.byteSize()
                val bytesThreshold = params.minBytesThreshold

                if (cacheSize < bytesThreshold) {
                    DebugLog.logAtLevel(
                        "LruGarbageCollector",
                        StringBuilder("Garbage collection skipped; Cache size ").append(cacheSize).append(" is lower than threshold ").append(bytesThreshold).toString(),
                        1
                    )
                    gcResults = GcResults()
                } else {
                    val startNs = System.currentTimeMillis()
                    // collects 10 percent of the sequence numbers, capped at 1000
                    var sequenceNumbersToCollect = (10 / 100.0f * delegate.sequenceNumberCount()).toInt()
                    if (sequenceNumbersToCollect > 1000) {
                        DebugLog.logAtLevel(
                            "LruGarbageCollector",
                            "Capping sequence numbers to collect down to the maximum of 1000 from " + sequenceNumbersToCollect,
                            1
                        )
                        sequenceNumbersToCollect = 1000
                    }
                    val countTargetsStartNs = System.currentTimeMillis()
                    // With nothing to collect, sequenceNumber stays -1 and is still passed to both
                    // remove calls. Otherwise targets (flag 0) and orphaned documents (flag 1)
                    // feed one priority queue ordered by COMPARATOR, and its head becomes the
                    // sequence number.
                    if (sequenceNumbersToCollect != 0) {
                        val lruResults = RollingSequenceBuffer()
                        lruResults.maxElements = sequenceNumbersToCollect
                        lruResults.queue = PriorityQueue(sequenceNumbersToCollect, RollingSequenceBuffer.COMPARATOR)
                        delegate.forEachTarget(BufferConsumer(lruResults, 0))
                        delegate.forEachOrphanedDocument(BufferConsumer(lruResults, 1))
                        sequenceNumber = (lruResults.queue as PriorityQueue<*>).peek() as Long
                    }
                    val countTargetsEndNs = System.currentTimeMillis()
                    // The store's targets SparseArray is handed to the delegate together with the
                    // chosen sequence number.
                    val removedTargetsCount = delegate.removeTargets(sequenceNumber, sparseArray)
                    val removeTargetsEndNs = System.currentTimeMillis()
                    val removedDocumentsCount = delegate.removeOrphanedDocuments(sequenceNumber)
                    val removeDocumentsEndNs = System.currentTimeMillis()
                    // All durations are millisecond wall-clock differences: counting, LRU
                    // determination, target removal, document removal and the total.
                    val builder = StringBuilder(
                        AppUtils.appendDuration(
                            countTargetsStartNs - startNs,
                            "ms\n",
                            StringBuilder("LRU Garbage Collection:\n\tCounted targets in ")
                        )
                    )
                    val locale = Locale.ROOT
                    DebugLog.logAtLevel(
                        "LruGarbageCollector",
                        StringBuilder(
                            StringBuilder(
                                StringBuilder(
                                    builder.append(
                                        "\tDetermined least recently used $sequenceNumbersToCollect sequence numbers in ${countTargetsEndNs - countTargetsStartNs}ms\n"
                                    ).toString()
                                ).append(
                                    "\tRemoved $removedTargetsCount targets in ${removeTargetsEndNs - countTargetsEndNs}ms\n"
                                ).toString()
                            ).append(
                                "\tRemoved $removedDocumentsCount documents in ${removeDocumentsEndNs - removeTargetsEndNs}ms\n"
                            ).toString()
                        ).append("Total Duration: ${removeDocumentsEndNs - startNs}ms").toString(),
                        1
                    )
                    // Counts are only logged and not stored in the returned GcResults.
                    gcResults = GcResults()
                }
            }
            gcResults
        }
    }
}
