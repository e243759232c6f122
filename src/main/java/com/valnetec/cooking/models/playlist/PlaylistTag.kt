package com.valnetec.cooking.models.playlist

/**
 * A playlist entry of home/v2: its id and colours, copied onto a playlist by
 * PlaylistsResponse.updateWithTags.
 */
class PlaylistTag(
    val id: Int = 0,
    val color1: String? = null,
    val color2: String? = null,
    val color3: String? = null
)
