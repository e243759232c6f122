package app.recipe.opinion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.AnalyticsTracker
import com.valnetec.cooking.repo.RecipeApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * View model of OpinionActivity: sends the rating or the reported issues, and publishes the send
 * result (true once posted, false when posting failed) that the screen observes as [uiState].
 */
class OpinionViewModel : ViewModel(), KoinComponent {
    val recipeApi: RecipeApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RecipeApi>() }
    val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }
    val statusLiveData = MutableLiveData<Boolean>()
    val uiState: LiveData<Boolean> get() = statusLiveData
}
