/*
 * Request body wrapping a single push token string for the server.
 */
package com.valnetec.cooking.repo

data class PushTokenRequest(
    var token: String
)
