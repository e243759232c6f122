package app.recipe.details

import android.net.Uri
import com.valnetec.cooking.ui.recipe.details.RateActivity
import kotlin.jvm.internal.Ref

/**
 * When the user has no email, the URL is left unchanged.
 */
suspend fun RateActivity.appendUserEmail(urlRef: Ref.ObjectRef<String>) {
    // Get the user's email and append it to the URL
    viewModel.loadUser().email?.let {
        // Encoding keeps characters like & or + in the email from splitting the query.
        urlRef.element += "&email=${Uri.encode(it)}"
    }
}
