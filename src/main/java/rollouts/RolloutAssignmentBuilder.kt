package rollouts

class RolloutAssignmentBuilder {
    var rolloutId: String? = null
    var variantId: String? = null
    var parameterKey: String? = null
    var parameterValue: String? = null
    var templateVersion = 0L
    /** Bit 1: templateVersion was set. */
    var setFlags = 0

    fun build(): RolloutAssignment {
        if (setFlags and 1 == 0 || rolloutId == null || variantId == null || parameterKey == null || parameterValue == null) {
            throw IllegalStateException("Missing required properties")
        }
        return RolloutAssignment(rolloutId!!, variantId!!, parameterKey!!, parameterValue!!, templateVersion)
    }
}
