/*
 * A mutable review record; every field has a default, and quest may be null.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.user.Quest

data class ReviewData(
    var id: String = "",
    var swiped: Boolean = false,
    var url: String = "",
    var userId: String = "",
    var quest: Quest? = null,
)
