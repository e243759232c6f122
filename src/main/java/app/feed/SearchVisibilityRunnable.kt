/*
 * Sets search panel visibility at the start or end of an animation: mode 0 hides the example, 1
 * shows the no-result panel and other modes hide it, each only while the fragment's view is
 * active.
 */
package app.feed

import com.valnetec.cooking.ui.home.inspiration.SearchFragment
import app.util2.setGone
import app.util2.setVisible

class SearchVisibilityRunnable(private val fragment: SearchFragment, val mode: Int): Runnable {
    override fun run() {
        when(mode){
            0 -> if (fragment.isViewActive) fragment.binding!!.searchRecipeExample.setGone()
            1 -> if (fragment.isViewActive) fragment.binding!!.searchRecipeNoResult.setVisible()
            else -> if (fragment.isViewActive) fragment.binding!!.searchRecipeNoResult.setGone()
        }
    }
}
