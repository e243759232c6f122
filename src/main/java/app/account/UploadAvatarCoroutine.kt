/*
 * Uploads the picked image through the view model, then reloads the avatar on the main dispatcher.
 */
package app.account

import android.net.Uri
import com.valnetec.cooking.ui.account.AccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun uploadAvatarCoroutine(scope: CoroutineScope, activity: AccountActivity, uri: Uri){
    activity.viewModel().uploadPic(uri)
    // Launched only after uploadPic returns. This function then returns without waiting for the
    // reload.
    scope.launch(Dispatchers.Main) {
        loadAvatarCoroutine(activity)
    }
}
