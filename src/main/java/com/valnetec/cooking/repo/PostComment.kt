/*
 * Comment body with a message, empty by default, and an optional nullable parentId.
 */
package com.valnetec.cooking.repo

data class PostComment(
    var message: String = "",
    var parentId: String? = null
)
