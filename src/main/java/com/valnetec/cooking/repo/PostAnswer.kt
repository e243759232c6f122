/*
 * Request body carrying a list of boolean responses, in list order.
 */
package com.valnetec.cooking.repo

data class PostAnswer(
    var responses: List<Boolean>
)
