package rollouts

/** One rollout's assigned variant for one parameter. */
data class RolloutAssignment(
    val rolloutId: String,
    val variantId: String,
    val parameterKey: String,
    val parameterValue: String,
    val templateVersion: Long
) {
    companion object {
        const val version = 1
    }
}
