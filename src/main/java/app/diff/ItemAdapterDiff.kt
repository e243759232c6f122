package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.mikepenz.fastadapter.adapters.ItemAdapter
import items.AdapterItem

/** Replaces the rows of a list with [items]; [diff] tells which rows stay the same (QuestItemDiff). */
fun ItemAdapter<AdapterItem>.submit(items: List<AdapterItem>, diff: DiffUtil.ItemCallback<Any>) {
    set(items)
}
