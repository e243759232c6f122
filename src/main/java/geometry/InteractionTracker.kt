package geometry

/**
 * Grows bounds (min x, max x, min y, max y) to hold each point added after it is mapped through the 4x4
 * column-major transform (with the perspective divide unless the transform is affine); kind is the merged-lambda tag.
 */
class InteractionTracker(
    private val isAffine: Boolean, private val transform: DoubleArray, private val bounds: DoubleArray, @JvmField val kind: Int,
) {
    fun addPoint(x: Double, y: Double) {
        val w = if (isAffine) 1.0 else 1.0 / (transform[3] * x + transform[7] * y + transform[15])
        val tx = (transform[0] * x + transform[4] * y + transform[12]) * w
        val ty = (transform[1] * x + transform[5] * y + transform[13]) * w
        if (tx < bounds[0]) bounds[0] = tx else if (tx > bounds[1]) bounds[1] = tx
        if (ty < bounds[2]) bounds[2] = ty else if (ty > bounds[3]) bounds[3] = ty
    }
}
