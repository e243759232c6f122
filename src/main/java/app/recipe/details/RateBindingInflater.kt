/*
 * Inflates the rate screen layout and wraps its root and four required child views in an
 * ActivityRateBinding. The lookups run in a fixed order, and each one sets missingId just before
 * it runs. As a result, when a view is absent, the exception names the first view that was not
 * found. Because the object is itself a (LayoutInflater) -> ActivityRateBinding function, it can
 * be passed wherever such a factory is expected.
 */
package app.recipe.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityRateBinding

object RateBindingInflater : (LayoutInflater) -> ActivityRateBinding {
    override fun invoke(inflater: LayoutInflater): ActivityRateBinding {
        // The layout is inflated with a null parent and attachToParent false, so the root comes
        // back unattached.
        val root = inflater.inflate(R.layout.activity_rate, null as ViewGroup?, false)
        // Tracks which view lookup failed for the error message below
        var missingId = R.id.rate_back
        val appCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.rate_back)
        if (appCompatImageView != null) {
            missingId = R.id.rate_dim
            val scrim = ViewBindings.findChildViewById<View>(root, R.id.rate_dim)
            if (scrim != null) {
                missingId = R.id.rate_content
                val layout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.rate_content)
                if (layout != null) {
                    missingId = R.id.web_view
                    val webView = ViewBindings.findChildViewById<WebView>(root, R.id.web_view)
                    if (webView != null) {
                        // The cast requires the layout's top-level element to be a
                        // ConstraintLayout, or a ClassCastException is thrown.
                        return ActivityRateBinding(
                            root as ConstraintLayout,
                            appCompatImageView,
                            scrim,
                            layout,
                            webView
                        )
                    }
                }
            }
        }
        // For example, if rate_dim is absent, missingId already holds R.id.rate_dim, so the
        // message names that resource.
        val resourceName = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
