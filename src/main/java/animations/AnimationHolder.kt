package animations

/** A running animation; cancelled once it is dropped from its registry. */
class AnimationHolder {
    @Volatile
    @JvmField
    var cancelled: Boolean = false
}
