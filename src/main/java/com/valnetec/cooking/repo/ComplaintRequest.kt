/*
 * Request body pairing an item id with a complaint comment.
 */
package com.valnetec.cooking.repo

data class ComplaintRequest(var id: String, var comment: String)
