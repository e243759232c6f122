/*
 * Wraps a single mutable float score; open so subclasses can extend it.
 */
package com.valnetec.cooking.repo

open class ScoreResponse(
    var score: Float
)
