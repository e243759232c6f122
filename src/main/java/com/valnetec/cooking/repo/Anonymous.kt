/*
 * Request body for auth/anonymous, carrying only the device identifier.
 */
package com.valnetec.cooking.repo

class Anonymous(
    var deviceId: String,
)
