/*
 * The JSON body that postReview and reportReview send; its fields default to empty and false.
 */
package com.valnetec.cooking.repo

data class ReviewRequest(
    var id: String = "",
    var action: Boolean = false,
    var like: Boolean = false,
)
