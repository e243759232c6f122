/*
 * Holds an id, a url, an optional questId and a version defaulting to 2.
 */
package com.valnetec.cooking.repo

data class UploadRequest (
    var id: String = "",
    var url: String = "",
    var questId:String? = null,
    val version: Int = 2
)
