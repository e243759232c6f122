package tasks

import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment

/** A Runnable posted with a delay (target, kind); kind 13 moves the recipe pager back to its first page after its filters changed. */
class DelayedTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as RecipePagerFragment
        fragment.binding?.categoryVp?.setCurrentItem(0, false)
    }
}
