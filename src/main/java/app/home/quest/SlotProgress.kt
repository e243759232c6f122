package app.home.quest

import app.listener.Subscription
import com.google.firebase.firestore.FirebaseFirestore
import registration.Disposable

/** One progress document of a slot: how many of its items are taken. */
class SlotProgress(val progress: Int)

/** What a slot progress listener hears: the slot's progress documents. */
class SlotProgressSnapshot(val documents: List<SlotProgress>)

fun interface SlotProgressListener {
    fun onProgress(snapshot: SlotProgressSnapshot)
}

/** The slots' progress documents in [firestore]. */
class SlotProgressCollection(val firestore: FirebaseFirestore)

/** The progress documents of one slot. */
class SlotProgressQuery(val collection: SlotProgressCollection, val slotId: String)

/**
 * A listener on a slot's progress; ending it stops the updates. The Firestore stand-in reaches no
 * database, so nothing is delivered and the rows keep the progress the slot came with.
 */
class SlotProgressRegistration(val query: SlotProgressQuery, listener: SlotProgressListener) : Disposable, Subscription {
    var listener: SlotProgressListener? = listener

    override fun dispose() {
        listener = null
    }

    override fun cancel() = dispose()
}

fun FirebaseFirestore.a() = SlotProgressCollection(this)

fun SlotProgressCollection.a(slotId: String) = SlotProgressQuery(this, slotId)

fun SlotProgressQuery.a(listener: SlotProgressListener) = SlotProgressRegistration(this, listener)

/** Redraws the slot sheet's progress from the first progress document heard. */
class ProgressListener(private val sheet: RewardTransferDialogFragment) : SlotProgressListener {
    override fun onProgress(snapshot: SlotProgressSnapshot) {
        snapshot.documents.firstOrNull()?.let { sheet.updateProgress(it.progress) }
    }
}
