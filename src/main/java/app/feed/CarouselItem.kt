package app.feed

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import app.adapter.FamilyListAdapter
import com.valnetec.cooking.R

class CarouselItem : AdapterItem() {
    /**
     * Every CarouselItem reports the same id, 1.
     */
    override val itemId: Long
        get() = 1L
    override fun getItemLayoutId(): Int = R.layout.item_carousel
    override fun getItemIdentifierId(): Int = R.id.item_user_parent
    override fun delete(id: Long) {}

    lateinit var context: Context
    lateinit var adapter: FamilyListAdapter
    /**
     * This holds the inner list's saved layout state between binds. It is written by the holder's
     * bind and read by bindPayloads.
     */
    var layoutState: Parcelable? = null


    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return PlaylistCarouselHolder(view).apply {
            recyclerView = view.findViewById(R.id.item_carousel_recycler)
        }
    }

}
