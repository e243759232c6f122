/*
 * View model behind the transfer request: it holds uploadState, which the upload sequence posts
 * to, and supplies the helpers that sequence calls. These helpers resolve a display name for a Uri
 * and PUT the file's bytes to the URL from an UploadResponse. submitTransferRequest builds the
 * sequence and runs it in a child scope, so the call suspends until every step ends.
 */
package app.home.quest

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.MutableLiveData
import app.recipe.ui.ActionResult
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.repo.UploadResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class TransferViewModel : RecipeDetailViewModel() {
    val uploadState = MutableLiveData<ActionResult>()
    /**
     * Content Uris take the DISPLAY_NAME column of the first row, file Uris take the last path
     * segment, and other schemes take the whole path; a missing scheme, an empty cursor or a null
     * query result returns null.
     */
    fun getFileName(context: Context, uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    result = cursor.getString(nameIndex)
                }
            }
        } else if (uri.scheme != null)
            result = if (uri.scheme == "file") uri.lastPathSegment else uri.path
        return result
    }

    /**
     * Blocking call: it reads the whole file into memory and executes synchronously, returning the
     * response without checking its status, so callers test isSuccessful.
     */
    fun uploadFile(uri: Uri, extension: String, uploadResponse: UploadResponse): Response {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        val context = MyApp.appContext!!
        val imageBytes = try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                inputStream.readBytes()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw IOException("Cannot read $uri", e)
        } ?: throw IOException("No stream for $uri")
        // pdf maps to application/pdf; anything else becomes image/<extension>, e.g. png gives
        // image/png.
        val contentType = when (extension) {
            "pdf" -> "application/pdf"
            else -> "image/$extension"
        }
        val mediaType = contentType.toMediaTypeOrNull()
        val requestBody = imageBytes.toRequestBody(mediaType)
        val request = Request.Builder()
            .url(uploadResponse.url)
            .put(requestBody)
            .addHeader("Content-Type", contentType)
            .build()
        return client.newCall(request).execute()
    }

    /** Uploads the ID document, saves the bank details, then asks for the transfer slot. */
    suspend fun submitTransferRequest(uri: Uri, iban: String, bic: String?, email: String, slotId: String) =
        coroutineScope { with(BankUploadCoroutine(this@TransferViewModel, uri, email, iban, bic, slotId)) { run() } }
}
