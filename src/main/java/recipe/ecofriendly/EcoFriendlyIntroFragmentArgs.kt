/*
 * Holds two navigation arguments, a position and a widget, and rebuilds them from a Bundle.
 * fromBundle reads the keys in order and throws IllegalArgumentException if either is missing. It
 * also throws if the widget is null.
 */
package recipe.ecofriendly

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valnetec.cooking.models.playlist.WidgetResponse
import java.io.Serializable

data class EcoFriendlyIntroFragmentArgs(
    val position : Int,
    val widget: WidgetResponse,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EcoFriendlyIntroFragmentArgs {
            // The class loader is set before any read so that the bundle can find the widget's own
            // class when it unpacks it.
            bundle.classLoader = EcoFriendlyIntroFragmentArgs::class.java.classLoader
            val __position : Int
            // position has no default value, so a missing key is an error rather than a silent
            // zero.
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val __widget : WidgetResponse
            if (bundle.containsKey("widget")) {
                // This check runs at run time. If WidgetResponse is neither Parcelable nor
                // Serializable, an UnsupportedOperationException is thrown instead.
                if (Parcelable::class.java.isAssignableFrom(WidgetResponse::class.java) || Serializable::class.java.isAssignableFrom(WidgetResponse::class.java)) {
                    __widget = bundle.get("widget") as WidgetResponse?
                        ?: throw IllegalArgumentException("Argument \"widget\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        "${WidgetResponse::class.java.name}" + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"widget\" is missing and does not have an android:defaultValue")
            }
            val _position : Int = __position
            val _widget : WidgetResponse = __widget
            return EcoFriendlyIntroFragmentArgs(_position, _widget)
        }
    }
}
