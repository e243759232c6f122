/*
 * Carries one page of rewards with its limit, offset and total.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.user.Reward

data class RewardResponse(
    val limit: Int,
    val offset: Int,
    val total: Int,
    val rewards: List<Reward>
)
