/*
 * Holds a status string and an optional time string, possibly null.
 */
package com.valnetec.cooking.repo

data class ServiceStatus(
    val status: String,
    val time: String?,
)
