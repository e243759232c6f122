/*
 * Holds two optional widget image strings and is parcelable so it can travel inside
 * PlaylistsResponse.
 */
package com.valnetec.cooking.models.playlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class WidgetInfos(
    var image : String? = "",
    var image2 :String? = ""
) : Parcelable
