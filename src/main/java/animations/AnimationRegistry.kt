package animations

import java.util.concurrent.CopyOnWriteArrayList

/** The animations still running. */
class AnimationRegistry {
    @JvmField
    val holders: MutableList<AnimationHolder> = CopyOnWriteArrayList()
}
