/*
 * Wraps one Slot as a list row: it names the row layout and view type, and builds a SlotViewHolder
 * by looking up each child view, so the holder can fill them when bound.
 */
package app.home.quest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import app.firebase.FirestoreProvider
import com.valnetec.cooking.R
import com.valnetec.cooking.repo.Slot
import com.google.firebase.firestore.FirebaseFirestore

class SlotItem(
    val slot: Slot,
) : AdapterItem() {
    /**
     * Each item gets its Firestore instance from FirestoreProvider, and SlotViewHolder.bind uses
     * it to follow this slot's progress.
     */
    val firestore: FirebaseFirestore = FirestoreProvider.getFirestore()

    override val layoutRes: Int get() = R.layout.item_slot
    override val type: Int get() = R.id.main_container

    /**
     * Assigns every lateinit view field that bind and updateProgress read, so these must all be
     * set before the holder is bound.
     */
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val sh = SlotViewHolder(view)
        sh.container = view.findViewById(R.id.item_quest_container)
        sh.valueText = view.findViewById(R.id.item_quest_quest)
        sh.priceText = view.findViewById(R.id.item_quest_price)
        sh.ctaText = view.findViewById(R.id.item_quest_cta)
        sh.subtitleText = view.findViewById(R.id.item_quest_description)
        sh.progressLabel = view.findViewById(R.id.item_quest_target_value)
        sh.progressBar = view.findViewById(R.id.item_quest_progressbar_button)
        sh.group = view.findViewById(R.id.item_quest_progressbar_group)
        sh.imageView = view.findViewById(R.id.item_quest_coco_icon)
        return sh
    }
}
