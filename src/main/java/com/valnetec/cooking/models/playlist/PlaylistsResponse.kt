/*
 * Represents one playlist as a parcelable model, with its recipes in contains and optional widget
 * images read from the widget_infos key. updateWithTags overwrites the id and all three colors, so
 * the color getters read whatever values were set last. Each getter parses one hex color string,
 * and a malformed string is reported to Crashlytics.
 */
package com.valnetec.cooking.models.playlist

import android.graphics.Color
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RecipeDetails
import kotlinx.parcelize.Parcelize
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName as c_2

@Parcelize
data class PlaylistsResponse(
    var id: String = "",
    var name: String = "",
    var slug: String = "",
    var description: String? = null,
    private var color1: String? = null,
    private var color2: String? = null,
    private var color3: String? = null,
    var position: Int = 0,
    var image: String? = null,
    var tags: List<String>? = null,
    var contains: List<RecipeDetails>,
    @c_2("widget_infos") var widgetInfos: WidgetInfos? = null

) : Parcelable {
    /**
     * Only the id and colors change. A null tag color replaces an existing one, so the matching
     * getter then falls back.
     */
    fun updateWithTags(playlistTag: PlaylistTag) {
        id = playlistTag.id.toString()
        color1 = playlistTag.color1
        color2 = playlistTag.color2
        color3 = playlistTag.color3
    }

    val playListImage: String?
        get() = image

    /**
     * Returns null instead of a default when color1 is missing or malformed, so each caller must
     * choose its own fallback.
     */
    val parseColor: Int?
        get() {
            var color: Int? = null
            try {
                color = Color.parseColor(color1)
            } catch (e: Exception) {
                e.printStackTrace()
                // A null color is not reported, because only non-null strings that fail to parse
                // are sent to Crashlytics.
                if (color1 != null) {
                    // The custom key is set before recordException so that the report carries this
                    // playlist's id.
                    FirebaseCrashlytics.getInstance().setCustomKey("playlistId", id)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            return color
        }

    // Falls back to the app's default color when color2 can't be parsed
    val parseColor2: Int
        get() {
            var hashCode: Int
            try {
                hashCode = Color.parseColor(color2)
            } catch (e: Exception) {
                e.printStackTrace()
                if (color2 != null) {
                    FirebaseCrashlytics.getInstance().setCustomKey("playlistId", id)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // MyApp.appContext must already be set when this fallback runs, or the !! throws
                // from inside the catch.
                hashCode = ContextCompat.getColor(MyApp.appContext!!, R.color.red)
            }
            return hashCode
        }

    // Falls back to the app's default color when color3 can't be parsed
    val parseColor3: Int
        get() {
            var hashCode: Int
            try {
                hashCode = Color.parseColor(color3)
            } catch (e: Exception) {
                e.printStackTrace()
                if (color3 != null) {
                    FirebaseCrashlytics.getInstance().setCustomKey("playlistId", id)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                hashCode = ContextCompat.getColor(MyApp.appContext!!, R.color.red)
            }
            return hashCode
        }
}
