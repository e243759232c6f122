/*
 * Four untyped slots are cast by each callback method to whatever that method needs, so one class
 * serves font loading, attribute-fetch completion, event sending, query listening, sign-in results
 * and a local write. The constructor used and the method later invoked must agree on slot
 * contents, since every method casts with its own expected types and a mismatch throws
 * ClassCastException. The font path removes each loaded spec from a shared list and chains to the
 * next load. The write path reads cached documents, computes base values for field transforms,
 * queues a batch and saves per-document overlays.
 */
package app.flow2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import androidx.fragment.app.FragmentActivity;

import app.auth.AuthUser;
import util.TaskLauncher;
import app.core.ConnectionListener;
import app.core.SignInListener;
import app.core.TaskQueue;
import app.dispatch.DispatchAction;
import app.document.DocFieldPath;
import app.document.DocKey;
import app.document.DocVersion;
import app.document.MutableDoc;
import app.document.ObjectData;
import app.enums.StateCompare;
import app.events.EventSink;
import app.fonts.FileBridge;
import app.insights.db.ResultCallback;
import app.media2.DeferredAction;
import app.media2.TypefaceListener;
import campaigns.FlowData;
import campaigns.FontSpec;
import app.mutation.DocMutation;
import app.mutation.FieldMaskSet;
import app.mutation.FieldTransformSpec;
import app.mutation.PatchWrite;
import app.mutation.WriteBatch;
import app.mutation.WritePrecondition;
import contacts.ContactObserver;
import app.user.KeyDispatcher;
import app.query.ListenOptions;
import app.query.ListenerTask;
import app.query.QueryClient;
import app.query.QueryDescriptor;
import app.query.QueryListener;
import app.registration.Disposable;
import app.store.DocumentsView;
import app.store.LocalDataStore;
import app.store.OverlaidDoc;
import app.store.WriteResult;
import app.task.AttributeFetchTask;
import recipe.ecofriendly.DispatchRunnable;
import analytics.Analytics;

import com.applovin.impl.a0_2;
import com.applovin.impl.hb_2;
import com.applovin.impl.x_2;
import com.applovin.impl.yb_2;
import com.applovin.impl.z_2;
import com.applovin.impl.zb_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import com.google.firestore.v1.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class MultiCallback
        implements ResultCallback,
        com.applovin.impl.r.b_2,
        zb_2.a_2,
        TypefaceListener,
        DeferredAction,
        ConnectionListener,
        SignInListener {

    /**
     * Slot meanings change per method: items is a font list in onLoaded, a query descriptor in
     * apply and a LocalDataStore in get.
     */
    public final Object context;
    public final Object items;
    public final Object extra;
    public final Object listener;

    /**
     * Used for the attribute-fetch path read by onComplete: items is the attribute list and extra
     * the flow.
     */
    public MultiCallback(Context context, ArrayList arrayList, FlowData flowData, DeferredAction deferredAction) {
        this.context = context;
        this.items = arrayList;
        this.extra = flowData;
        this.listener = deferredAction;
    }

    /**
     * Leaves context null. PlotlineUtils.trackEvent builds it this way with an event name, a name
     * set and attributes, so sendBatch passes a null Context on.
     */
    public MultiCallback(Object obj, Object extra, Object listener) {
        this.items = obj;
        this.extra = extra;
        this.listener = listener;
        this.context = null;
    }

    public MultiCallback(Object obj, Object extra, Object listener, Object context) {
        this.items = obj;
        this.extra = extra;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Font-loading constructor for onLoaded. Unlike the first constructor it takes the Context
     * third.
     */
    public MultiCallback(List list, FontSpec fontSpec, Context context, DeferredAction deferredAction) {
        this.items = list;
        this.extra = fontSpec;
        this.context = context;
        this.listener = deferredAction;
    }

    @Override
    public void onComplete() {
        // With no listener nothing happens at all.
        DeferredAction callback = (DeferredAction) this.listener;
        if (callback != null) {
            List list = (List) this.items;
            // A non-empty list launches an attribute fetch wrapped in dispatch code 18, so the
            // listener runs only after that fetch. A null or empty list completes the listener at
            // once.
            if (list != null && list.size() != 0) {
                ArrayList arrayList = (ArrayList) list;
                FlowData flowData = (FlowData) this.extra;
                DispatchAction action = new DispatchAction(18, flowData, arrayList, callback);
                TaskLauncher.launch(new AttributeFetchTask(arrayList, null, action));
            } else {
                callback.onComplete();
            }
        }
    }

    @Override
    public void a(Activity activity) {
        // Here the context slot holds the SDK object and items, extra and listener hold the other
        // three arguments, in that order.
        com.applovin.impl.sdk.k sdk = (com.applovin.impl.sdk.k) this.context;
        MaxDebuggerAdUnitDetailActivity maxDebuggerAdUnitDetailActivity = (MaxDebuggerAdUnitDetailActivity) activity;
        x_2.c((yb_2) this.items, (z_2) this.extra, (a0_2) this.listener, sdk, maxDebuggerAdUnitDetailActivity);
    }

    @Override
    public void a(hb_2 hbValue, yb_2 ybValue) {
        // The slot roles differ from the other a overload: listener and context are read with
        // swapped types, and extra holds the SDK object.
        z_2 zValue = (z_2) this.listener;
        a0_2 a0Value = (a0_2) this.context;
        x_2.b((x_2) this.items, (com.applovin.impl.sdk.k) this.extra, zValue, a0Value, hbValue, ybValue);
    }

    @Override
    public void onLoaded(Typeface typeface) {
        // items must be a mutable list, because each call removes a spec from it in place.
        List list = (List) this.items;
        FontSpec fontSpec = (FontSpec) this.extra;

        DeferredAction callback = (DeferredAction) this.listener;

        // Removing the loaded spec before loading the rest makes the remaining list shrink with
        // each call. When the spec is no longer present, the chain ends by completing the
        // callback.
        if (list.contains(fontSpec)) {
            list.remove(fontSpec);
            FileBridge.loadFonts((Context) this.context, list, callback);
        } else {
            callback.onComplete();
        }
    }

    /**
     * An empty first list sends nothing, and the second list is never read. extra must be a
     * HashSet because of the cast below.
     */
    @Override
    public void sendBatch(List list, List list2) {
        String objective = (String) this.items;
        Set set = (Set) this.extra;
        JSONObject jsonObject = (JSONObject) this.listener;
        Context context = (Context) this.context;
        if (list.size() != 0) {
            try {
                list.size();
                ContactObserver.debugLog();
                // Exceptions from sending are printed and not propagated, so a failed send does
                // not reach the caller.
                PlotlineUtils.sendEvents(list, objective, (HashSet) set, jsonObject, context, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        QueryClient client = (QueryClient) obj;
        // Briefly takes the queue lock before registering the listener
        synchronized (client.asyncQueue.lock) {
        }
        ListenOptions options;
        // Builds the listener from the descriptor, sink and options slots, then hands it to the
        // client's async queue as a task with code 1.
        QueryListener queryListener = new QueryListener((QueryDescriptor) this.items, (EventSink) this.extra, options = (ListenOptions) this.listener);
        ListenerTask listenerTask = new ListenerTask(client, queryListener, 1);
        client.asyncQueue.enqueue(listenerTask);
        // The returned Disposable ties the options, client and listener together for later
        // removal.
        final Disposable disposable = new Disposable(options, client, queryListener);
        Activity activity = (Activity) this.context;
        // With an Activity in the context slot, a stop callback is scheduled on its UI thread.
        // FragmentActivity uses code 14 and any other Activity code 15. A null context skips this
        // step.
        if (activity != null) {
            boolean isFragmentActivity = activity instanceof FragmentActivity;
            if (isFragmentActivity) {
                Activity fragmentActivity = (FragmentActivity) activity;
                final DispatchRunnable stopCallback = new DispatchRunnable(disposable, 7);
                fragmentActivity.runOnUiThread(new com.vungle.ads.internal.platform.a_2(14, fragmentActivity, stopCallback));
            } else {
                final DispatchRunnable stopCallback = new DispatchRunnable(disposable, 7);
                // isFragmentActivity is false in this branch, so this check passes whenever it is
                // reached.
                Analytics.checkArgument(!isFragmentActivity, "onActivityStopCallOnce must be called with a *non*-FragmentActivity Activity.");
                activity.runOnUiThread(new com.vungle.ads.internal.platform.a_2(15, activity, stopCallback));
            }
        }
        return disposable;
    }

    public void onTaskResult(AuthUser user) {
        QueryClient client = (QueryClient) this.items;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.extra;
        // compareAndSet lets exactly one call complete the task source, even when calls overlap.
        // Every later user is enqueued on the TaskQueue together with the client instead.
        if (atomicBoolean.compareAndSet(false, true)) {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.listener;
            // Throws if the task source was completed by some other path before this first call.
            Analytics.checkArgument(!taskCompletionSource.getTask().isComplete(), "Already fulfilled first user task");
            taskCompletionSource.setResult(user);
            return;
        }
        com.vungle.ads.internal.platform.a_2 userTask = new com.vungle.ads.internal.platform.a_2(16, client, user);
        ((TaskQueue) this.context).enqueue(userTask);
    }

    @Override
    public Object get() {
        LocalDataStore store = (LocalDataStore) this.items;
        // Loads cached documents for the key set held in extra.
        HashMap documents = store.remoteCache.getAll((Set) this.extra);
        HashSet flaggedKeys = new HashSet();
        // Keys whose documents have state 1 are remembered. Later their overlay mask is forced to
        // null and their version reset to NONE.
        for (Map.Entry entry : (Set<Map.Entry>) documents.entrySet()) {
            if (StateCompare.equal(((MutableDoc) entry.getValue()).state, 1)) {
                flaggedKeys.add((DocKey) entry.getKey());
            }
        }
        DocumentsView documentsView = store.documentsView;
        HashMap overlays = new HashMap();
        // Overlays are loaded before views are computed, so each view reflects already-pending
        // local changes.
        documentsView.loadOverlays(overlays, documents.keySet());
        HashMap views = documentsView.computeViews(documents, overlays, new HashSet());
        ArrayList baseWrites = new ArrayList();
        List mutations = (List) this.listener;
        for (DocMutation mutation : (List<DocMutation>) mutations) {
            // views must hold an entry for every mutation key, or this lookup fails on null.
            MutableDoc doc = ((OverlaidDoc) views.get(mutation.key)).document;
            ObjectData baseData = null;
            // Each transform derives a base value from the field's current value. All non-null
            // bases for one document are gathered into one ObjectData, created only when first
            // needed.
            for (FieldTransformSpec transform : (List<FieldTransformSpec>) mutation.transforms) {
                DocFieldPath path = transform.fieldPath;
                Value current = doc.data.get(path);
                Value baseValue = transform.operation.computeBase(current);
                if (baseValue != null) {
                    if (baseData == null) {
                        baseData = new ObjectData();
                    }
                    baseData.set(baseValue, transform.fieldPath);
                }
            }
            // A document gets a base patch write only if at least one transform produced a base.
            // Its mask covers exactly those fields.
            if (baseData != null) {
                FieldMaskSet mask = ObjectData.extractMask(baseData.build().getMapValue());
                WritePrecondition precondition = new WritePrecondition(null, Boolean.TRUE);
                DocKey key = mutation.key;
                baseWrites.add(new PatchWrite(key, baseData, mask, precondition));
            }
        }
        // The batch combines the timestamp in the context slot, the base writes and the original
        // mutations, and it assigns the batch id used below.
        WriteBatch batch = store.batchQueue.addBatch((Timestamp) this.context, baseWrites, mutations);
        HashMap overlayMap = new HashMap();
        for (DocKey key : (HashSet<DocKey>) batch.getKeys()) {
            MutableDoc doc = ((OverlaidDoc) views.get(key)).document;
            // Applying the batch to the view's document yields the mask of changed fields. For
            // flagged keys the mask is replaced with null.
            FieldMaskSet mask = batch.applyLocally(doc, ((OverlaidDoc) views.get(key)).mutatedFields);
            if (flaggedKeys.contains(key)) {
                mask = null;
            }
            DocMutation overlay = DocMutation.forOverlay(doc, mask);
            // forOverlay may return null, in which case no overlay is stored for that key.
            if (overlay != null) {
                overlayMap.put(key, overlay);
            }
            if (StateCompare.equal(doc.state, 1)) {
                doc.setVersion(DocVersion.NONE);
            }
        }
        KeyDispatcher overlayStore = store.overlayCache;
        int batchId = batch.batchId;
        // Overlays are saved under the new batch id, and the result pairs that id with the
        // computed views.
        overlayStore.saveOverlays(batchId, overlayMap);
        return WriteResult.of(batchId, views);
    }
}
