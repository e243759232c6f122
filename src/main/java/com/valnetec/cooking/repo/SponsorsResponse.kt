/*
 * Pairs an id and code with the list of sponsored entries.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.user.Sponsored

data class SponsorsResponse(
    val id: String,
    val code: String,
    val sponsored: List<Sponsored>
)
