/*
 * Adds a success flag to ScoreResponse, passing 0.0f to its constructor.
 */
package com.valnetec.cooking.repo

data class UseCodeResponse (
    var success: Boolean
): ScoreResponse(0.0f)
