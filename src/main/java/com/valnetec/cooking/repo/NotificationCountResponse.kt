/*
 * Response model wrapping a single notification count that defaults to zero.
 */
package com.valnetec.cooking.repo

data class NotificationCountResponse(
    var count: Int = 0
)
