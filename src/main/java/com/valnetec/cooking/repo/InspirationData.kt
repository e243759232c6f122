/*
 * Inspiration item as read by Gson, adding owner, type, timestamp, video link and counters to
 * InspirationBase.
 */
package com.valnetec.cooking.repo

import com.google.gson.annotations.SerializedName as c_2

data class InspirationData(
    var userId: String = "",
    var type: String = "",
    var date: Long? = null,
    @c_2("video_url") var videoUrl: String? = null,
    var comments: Int = 0,
    var status: Int = 0
) : InspirationBase()
