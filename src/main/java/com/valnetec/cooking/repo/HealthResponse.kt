/*
 * Health status string, two Info blocks of service statuses, and a free-form error map.
 */
package com.valnetec.cooking.repo

data class HealthResponse(
    val status: String,
    val info: Info,
    val error: Map<String, Any>,
    val details: Info

)
