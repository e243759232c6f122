/*
 * A feed row that hosts a horizontal list. It supplies the carousel layout and view type and
 * builds a PlaylistCarouselHolder wired to the inner RecyclerView. It also carries the adapter and
 * the saved scroll state, which that holder reads on bind and writes on unbind.
 */
package app.feed

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import app.adapter.FamilyListAdapter
import com.valnetec.cooking.R

class CarouselItem : AdapterItem() {
    val itemId: Long
        get() = 1L
    override val layoutRes: Int get() = R.layout.item_carousel
    override val type: Int get() = R.id.item_user_parent
    fun delete(id: Long) {}

    lateinit var context: Context
    lateinit var adapter: FamilyListAdapter
    var layoutState: Parcelable? = null


    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return PlaylistCarouselHolder(view).apply {
            recyclerView = view.findViewById(R.id.item_carousel_recycler)
        }
    }

    /**
     * Always reads 1, and assigning it calls delete, which ignores the value.
     */
    override var identifier: Long get() = itemId; set(v) = delete(v)
}
