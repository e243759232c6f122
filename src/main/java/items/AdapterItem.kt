package items

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/** A row of the app's lists: a FastAdapter item (layout, view type, identifier, view holder). */
abstract class AdapterItem : AbstractItem<RecyclerView.ViewHolder>()
