package predicates

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.utils.AdapterPredicate

/** FastAdapter's AdapterPredicate without the parent position, which its users never read. */
interface ItemPredicate : AdapterPredicate<GenericItem> {
    fun test(lastParentAdapter: IAdapter<GenericItem>, item: GenericItem, position: Int): Boolean

    override fun apply(lastParentAdapter: IAdapter<GenericItem>, lastParentPosition: Int, item: GenericItem, position: Int) =
        test(lastParentAdapter, item, position)
}
