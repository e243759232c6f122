/*
 * Gives the rate screen's web view a default WebViewClient, so pages load inside the view, and
 * turns on JavaScript. It then loads the fixed survey address with urlRef's current text appended,
 * so any query parameters must already be in urlRef when this runs.
 */
package app.recipe.details

import android.webkit.CookieManager
import android.webkit.WebViewClient
import com.valnetec.cooking.databinding.ActivityRateBinding as RateBinding
import com.valnetec.cooking.ui.recipe.details.RateActivity
import kotlin.jvm.internal.Ref

internal suspend fun RateActivity.setUpRateWebView(urlRef: Ref.ObjectRef<String>) {
    (binding as RateBinding).webView.webViewClient = WebViewClient()
    CookieManager.getInstance().apply {
        acceptCookie()
        acceptThirdPartyCookies((binding as RateBinding).webView)
    }

    (binding as RateBinding).webView.settings.javaScriptEnabled = true
    (binding as RateBinding).webView.loadUrl("https://survey.example/to/FORM_ID${urlRef.element}")
}
