/*
 * Inflates the interstitial layout without a parent and builds its binding by checking each
 * required child view in turn. The local id always holds the view currently being looked up, so
 * when any lookup returns null, the thrown NullPointerException names that missing view's
 * resource. Two of the checked views are required only to be present and are not passed to the
 * binding. The root must be a ConstraintLayout.
 */
package app.quest

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityInterstitialBinding
import com.valnetec.cooking.utils.ui.CocoTextView

object InterstitialBindingInflater : Function1<LayoutInflater, ActivityInterstitialBinding> {
    override fun invoke(p0: LayoutInflater): ActivityInterstitialBinding {
        // Passing null as the parent with attachToRoot false returns the layout's own root view,
        // which is later cast to ConstraintLayout.
        val view = p0.inflate(R.layout.activity_interstitial, null, false)
        var id = R.id.adhesiveIcon
        if (ViewBindings.a<CocoTextView>(R.id.adhesiveIcon, view) != null) {
            id = R.id.interstitial_back
            val close: AppCompatImageView? = ViewBindings.a(R.id.interstitial_back, view)
            if (close != null) {
                id = R.id.interstitial_overlay
                val content: View? = ViewBindings.a(R.id.interstitial_overlay, view)
                if (content != null) {
                    id = R.id.interstitial_btn
                    val dismiss: TextView? = ViewBindings.a(R.id.interstitial_btn, view)
                    if (dismiss != null) {
                        id = R.id.interstitial_content
                        val dismissLayout: ConstraintLayout? = ViewBindings.a(R.id.interstitial_content, view)
                        if (dismissLayout != null) {
                            id = R.id.interstitial_list
                            val recycler: RecyclerView? = ViewBindings.a(R.id.interstitial_list, view)
                            if (recycler != null) {
                                id = R.id.title
                                if (ViewBindings.a<ImageView>(R.id.title, view) != null) {
                                    return ActivityInterstitialBinding(
                                        view as ConstraintLayout, close, content, dismiss, dismissLayout, recycler
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. For example, if interstitial_btn is missing,
        // id was set to it just before the lookup, so its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
