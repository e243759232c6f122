/*
 * Holds the navigation arguments of the recipe pager and rebuilds them from a Bundle. fromBundle
 * reads each optional key with a default when it is absent: null for the objects and playlistId,
 * false for extraHideReward and 0 for position. It then reads the required widgetType last and
 * builds the object only if that key is present and non-null. A bundle holding only widgetType
 * yields args(widgetType, null, null, null, false, 0).
 */
package app.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valnetec.cooking.manager.WidgetType
import com.valnetec.cooking.models.playlist.PlaylistsResponse
import com.valnetec.cooking.models.user.Quest
import java.io.Serializable

data class RecipePagerFragmentArgs (
    val widgetType: WidgetType,
    val playlist: PlaylistsResponse?,
    val quest: Quest?,
    val playlistId: String?,
    val extraHideReward: Boolean,
    val position: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipePagerFragmentArgs {
            // The class loader is set before any get so that Parcelable values of app classes can
            // be unmarshalled from the bundle.
            bundle.setClassLoader(RecipePagerFragmentArgs::class.java.getClassLoader())
            val playlist: PlaylistsResponse?
            if (bundle.containsKey("playlist")) {
                // This checks the declared type, not the stored value, so it behaves the same for
                // every bundle whenever the key exists; a stored value of another type instead
                // fails at the cast below with ClassCastException.
                if (!Parcelable::class.java.isAssignableFrom(PlaylistsResponse::class.java) && !Serializable::class.java.isAssignableFrom(
                        PlaylistsResponse::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        PlaylistsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                playlist = bundle["playlist"] as PlaylistsResponse?
            } else {
                playlist = null
            }

            val quest: Quest?
            if (bundle.containsKey("quest")) {
                if (!Parcelable::class.java.isAssignableFrom(Quest::class.java) && !Serializable::class.java.isAssignableFrom(
                        Quest::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        Quest::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                quest = bundle.get("quest") as Quest?
            } else {
                quest = null
            }

            val playlistId: String?
            if (bundle.containsKey("playlistId")) {
                playlistId = bundle.getString("playlistId")
            } else {
                playlistId = null
            }

            // A present key whose stored value is not a boolean still reads as false through
            // getBoolean.
            var extraHideReward = false
            if (bundle.containsKey("extraHideReward")) {
                extraHideReward = bundle.getBoolean("extraHideReward")
            }

            val position: Int
            if (bundle.containsKey("position")) {
                position = bundle.getInt("position")
            } else {
                position = 0
            }

            // widgetType has no default: a missing key and a key holding null both throw
            // IllegalArgumentException, after all optional arguments have already been read.
            if (bundle.containsKey("widgetType")) {
                if (!Parcelable::class.java.isAssignableFrom(WidgetType::class.java) && !Serializable::class.java.isAssignableFrom(
                        WidgetType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        WidgetType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    val widgetType: WidgetType? = bundle.get("widgetType") as WidgetType?
                    return if (widgetType == null) {
                        throw IllegalArgumentException("Argument \"widgetType\" is marked as non-null but was passed a null value.")
                    } else {
                        RecipePagerFragmentArgs(widgetType, playlist, quest, playlistId, extraHideReward, position)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"widgetType\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
