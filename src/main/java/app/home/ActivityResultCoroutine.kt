package app.home

import androidx.activity.result.ActivityResult
import com.valnetec.cooking.ui.home.HomeActivity
import kotlinx.coroutines.CoroutineScope

/** After a screen opened from the home returns RESULT_OK: the home reloads its data (with the result code). */
class ActivityResultCoroutine(val result: ActivityResult, val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.reloadData(result.resultCode)
    }
}
