// Stand-in for com.yuyakaido.android:card-stack-view (CardStackView; not served here), with the
// member names this build's code uses: a swipeable stack of cards on a RecyclerView. The top card
// leaves by a programmatic swipe (CardStackView.b()) in the direction of the current swipe
// animation setting; the listener hears of each swipe and of each card that comes to the top.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

enum class Direction { Left, Right, Top, Bottom }

class SwipeAnimationSetting(
    val direction: Direction = Direction.Right,
    val duration: Int = 200,
    val interpolator: Interpolator = AccelerateInterpolator(),
)

interface CardStackListener {
    fun onCardDragging(direction: Direction)
    fun onCardSwiped(direction: Direction)
    fun onCardCanceled()
    fun onCardAppeared(position: Int)
}

/** a = maxDegree (rotation of a card swiped off), b = allowed directions, e = visible cards,
 *  f = the swipe animation. */
class CardStackSetting {
    @JvmField var a: Float = 20f
    @JvmField var b: List<Direction> = Direction.values().toList()
    @JvmField var e: Int = 3
    @JvmField var f: SwipeAnimationSetting = SwipeAnimationSetting()
}

/** f = position of the card on top. */
class CardStackState {
    @JvmField var f: Int = 0
}

class CardStackLayoutManager(context: Context, private val listener: CardStackListener) :
    RecyclerView.LayoutManager() {
    @JvmField val t = CardStackSetting()
    @JvmField val u = CardStackState()
    private var appeared = -1
    private var swiping = false

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val last = minOf(u.f + t.e, state.itemCount) - 1
        // Lower cards first, so the top card is drawn last, above them.
        for (position in last downTo u.f) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            view.translationX = 0f
            view.translationY = 0f
            view.rotation = 0f
        }
        if (u.f <= last && appeared != u.f) {
            appeared = u.f
            listener.onCardAppeared(u.f)
        }
    }

    internal fun swipeTop(view: View?) {
        val setting = t.f
        if (swiping || view == null || setting.direction !in t.b || u.f >= itemCount) return
        swiping = true
        listener.onCardDragging(setting.direction)
        val animator = view.animate().setDuration(setting.duration.toLong()).setInterpolator(setting.interpolator)
        when (setting.direction) {
            Direction.Left -> animator.translationX(-2f * width).rotation(-t.a)
            Direction.Right -> animator.translationX(2f * width).rotation(t.a)
            Direction.Top -> animator.translationY(-2f * height)
            Direction.Bottom -> animator.translationY(2f * height)
        }
        animator.withEndAction {
            swiping = false
            u.f++
            listener.onCardSwiped(setting.direction)
            requestLayout()
        }.start()
    }

    /** Cards removed below the top one (already swiped) keep the same card on top. */
    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        if (positionStart < u.f) {
            u.f = maxOf(positionStart, u.f - itemCount)
            appeared = u.f
        }
    }

    /** The view of the card on top, if laid out. */
    internal fun topView(): View? = findViewByPosition(u.f)
}

class CardStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    /** Swipes the top card away with the manager's current swipe animation. */
    fun b() {
        val manager = layoutManager as? CardStackLayoutManager ?: return
        manager.swipeTop(manager.topView())
    }
}
