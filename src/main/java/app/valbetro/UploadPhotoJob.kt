/*
 * Uploads a cooking photo in three steps: it asks the reward API for an upload target, PUTs the
 * JPEG file to that URL with its own OkHttp client, and then reports the stored key back as
 * cooked. On success it logs an analytics event, pushes the returned updates to the settings
 * subject, posts an uploaded UiState and reschedules the reminder. Every failure path ends in
 * showError, which clears isUploading and posts the message.
 */
package app.valbetro

import android.net.Uri
import app.recipe.ui.UiState
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.repo.UploadRequest
import com.valnetec.cooking.repo.apiError
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/** Uploads a cooking photo and registers it as cooked. */
suspend fun ValbeTroSendViewModel.uploadPhoto(
    userId: String?,
    photoUri: Uri?,
    quest: Quest?,
    questName: String?,
) {
    // This is posted first, so the UI enters the capturing state even when a null userId ends the
    // call right after.
    uiEvents.postValue(UiState(isCapturingImage = true))
    userId ?: return
    try {
        val res = getRewardApi().upload(userId)
        try {
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
            val request = Request.Builder()
                .url(res.url)
                .put(File(photoUri?.path!!).asRequestBody("image/jpeg".toMediaTypeOrNull()))
                .addHeader("Content-Type", "image/jpeg")
                .build()
            // execute() blocks the calling coroutine's thread until the PUT answers or a 30-second
            // timeout trips.
            val s3 = okHttpClient.newCall(request).execute()
            // The finally block closes the response whether the cooked call and event handling
            // succeed or throw.
            try {
                if (s3.isSuccessful) {
                    // This is reached only on a 2xx response, and it sends res.Key rather than the
                    // upload URL, plus the quest id if there is one.
                    val uploadResult = getRewardApi().cooked(
                        UploadRequest(
                            id = userId,
                            url = res.Key,
                            questId = quest?.id,
                        ),
                    )
                    getCache().logEvent(
                        "uploadPhoto_event",
                        mutableMapOf(
                            "quest" to (quest?.id ?: "none"),
                            "questName" to (quest?.title ?: "none"),
                            "type" to (questName ?: "none"),
                        ),
                    )
                    getSettings().subject.onNext(
                        UpdatesEvent(uploadResult.updates),
                    )
                    uiEvents.postValue(UiState(isCapturingImage = false, isUploaded = true, uploadResult = uploadResult))
                    scheduleReminder()
                } else {
                    showError(MyApp.appContext!!.getString(R.string.upload_error))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An HttpException shows the API's parsed message; any other exception falls back
                // to the generic upload_error string.
                if (e is HttpException) {
                    val error = e.apiError
                    showError(error?.message)
                } else {
                    showError(MyApp.appContext!!.getString(R.string.upload_error))
                }
            } finally {
                s3.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is HttpException) {
                val error = e.apiError
                showError(error?.message)
            } else {
                showError(MyApp.appContext!!.getString(R.string.upload_error))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is HttpException) {
            val error = e.apiError
            showError(error?.message)
        } else {
            showError(MyApp.appContext!!.getString(R.string.upload_error))
        }
    }
}
