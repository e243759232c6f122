/*
 * Runs as a click handler for the recipe pager fragment: kind 0 acts like the back button, and any
 * other kind opens a SearchFragment over the host activity.
 */
package app.feed

import android.os.Bundle
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment
import com.valnetec.cooking.ui.home.inspiration.RecipePagerSlideActivity
import com.valnetec.cooking.ui.home.inspiration.SearchFragment

/**
 * Two types of "clickAction": 0 -> back; Other -> add the search fragment.
 */
class RecipePagerAction(
    private val fragment: RecipePagerFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.requireActivity().onBackPressed()
            else -> {
                // The cast requires a RecipePagerSlideActivity host; any other activity throws
                // ClassCastException here.
                val act = (fragment.requireActivity() as RecipePagerSlideActivity)
                val f = SearchFragment()
                val bundle = Bundle()
                bundle.putBoolean("recipeMode", false)
                f.arguments = bundle
                val transaction = act.supportFragmentManager.beginTransaction()
                transaction.add(R.id.searchFragment, f, null)
                // Being on the back stack lets a back press remove the search fragment again.
                transaction.addToBackStack("search")
                transaction.commit()
            }
        }
    }
}
