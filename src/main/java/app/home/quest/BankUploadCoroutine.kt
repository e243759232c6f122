/*
 * Runs the transfer request as one suspend sequence: it reads the chosen file's name, asks the
 * user API for an upload target keyed by the file extension, and PUTs the file there. It then
 * saves the bank details with the returned key and requests the slot. The screen sees progress
 * only through the view model's uploadState, which gets a starting value and then one final value
 * on every exit path.
 */
package app.home.quest

import android.net.Uri
import debug.DebugConfig
import app.recipe.ui.ActionResult
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.repo.UserRequest
import com.valnetec.cooking.repo.apiError
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

class BankUploadCoroutine(
    private val viewModel: TransferViewModel,
    private val uri: Uri,
    private val holderName: String,
    private val iban: String,
    private val bic: String?,
    private val slotId: String
) {
    suspend fun CoroutineScope.run() {
        viewModel.uploadState.postValue(ActionResult(6, true, false))
        try {
            val context = MyApp.appContext!!
            val fileName = viewModel.getFileName(context, uri) ?: run {
                viewModel.uploadState.postValue(ActionResult(4, false, false))
                return
            }
            // A name with no dot gives an empty extension, e.g. "scan" becomes "", which is still
            // sent to the server and used in the content type.
            val extension = fileName.substringAfterLast('.', "")
            val uploadResponse = viewModel.getUserApi().getTransferFileUrl(
                doc = "identity",
                extension = extension
            )
            val uploadResult = viewModel.uploadFile(uri, extension, uploadResponse)
            uploadResult.isSuccessful
            DebugConfig.logger.log()
            if (!uploadResult.isSuccessful) {
                viewModel.uploadState.postValue(ActionResult(4, false, false))
                return
            } else {
                // Runs only after a successful PUT; if this call throws, postSlot is skipped and
                // the catch posts the failure.
                viewModel.getUserApi().updateUserBank(
                    data = UserRequest(
                        bankMail = holderName,
                        iban = iban,
                        bic = bic,
                        identity = uploadResponse.Key
                    )
                )
                viewModel.getRewardApi().postSlot(slotId)
                viewModel.uploadState.postValue(ActionResult(4, false, true))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // HTTP errors post the server's parsed message, which may be null; any other exception
            // posts a fixed failure state.
            if (e is HttpException) {
                val apiError = e.apiError
                viewModel.uploadState.postValue(
                    ActionResult(apiError?.message, false, false)
                )
            } else
                viewModel.uploadState.postValue(ActionResult(4, false, false))
        }
    }
}
