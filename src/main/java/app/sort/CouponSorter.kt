package app.sort

import com.valnetec.cooking.models.user.Quest

/** Orders the quest list: running quests first, finished ones after; kind is the merged-lambda tag. */
class CouponSorter(@JvmField val kind: Int) : Comparator<Quest> {
    override fun compare(a: Quest, b: Quest): Int = compareValues(a.isFinished(), b.isFinished())
}
