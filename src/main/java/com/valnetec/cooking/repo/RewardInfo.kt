/*
 * Holds reward-related integer counters, each mutable and defaulting to zero when not supplied.
 */
package com.valnetec.cooking.repo

data class RewardInfo(
    var cocoPoints: Int = 0,
    var customPoints: Int = 0,
    var maxCookedByDay: Int = 0,
    var sponsorThresholdScore: Int = 0,
    var sponsorScore: Int = 0,
    var sponsoredScore: Int = 0,
    var welcome: Int = 0
)
