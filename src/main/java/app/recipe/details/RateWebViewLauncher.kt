/*
 * Suspends the caller until the activity's lifecycle reaches at least STARTED, and only then sets
 * up and loads the rate web view.
 */
package app.recipe.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import com.valnetec.cooking.ui.recipe.details.RateActivity
import kotlin.jvm.internal.Ref

internal suspend fun RateActivity.launchRateWebView(urlRef: Ref.ObjectRef<String>) {
    lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
        setUpRateWebView(urlRef)
    }
}
