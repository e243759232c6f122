package recipe.ecofriendly

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import items.AdapterItem

/** Adds a section adapter at [index]; its rows are the app's list rows. */
@Suppress("UNCHECKED_CAST")
fun FastAdapter<AdapterItem>.addDelegate(index: Int, adapter: IAdapter<*>) =
    addAdapter(index, adapter as IAdapter<AdapterItem>)

/** Called with the clicked view, adapter, row and position; true consumes the click. */
var FastAdapter<AdapterItem>.onItemClick: ((View?, IAdapter<AdapterItem>, AdapterItem, Int) -> Boolean)?
    get() = onClickListener
    set(value) {
        onClickListener = value
    }
