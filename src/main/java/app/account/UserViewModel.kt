/*
 * Runs the account screen: it tracks the signed-in user, checks usernames, updates the profile and
 * uploads a profile picture. The user comes in through the repository's userData stream into user,
 * which republishes it on ecoResults. reload only starts a refresh whose result arrives the same
 * way. The picture upload first asks the API for a target URL and then sends the file there with a
 * separate OkHttp PUT, reporting on errorState. The isUploading flag is shared by uploadPic and
 * showError.
 */
package app.account

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.recipe.ui.ActionResult
import app.recipe.ui.RecipeDetailViewModel
import app.events.ProfileCompletedEvent
import logging.DebugLogger
import session.Session
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.repo.UploadResponse
import com.valnetec.cooking.repo.UserRequest
import com.valnetec.cooking.repo.apiError
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.models.user.UserInfosResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.valnetec.cooking.ui.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

class UserViewModel: RecipeDetailViewModel() {

    val checkResult = MutableLiveData<ActionResult>()
    val updateResult = MutableLiveData<ActionResult>()
    val uploadResult = MutableLiveData<ActionResult>()
    val errorState = MutableLiveData<ActionResult>()

    /**
     * Guards uploadPic against overlapping runs. It is set when an upload starts and cleared when
     * the upload succeeds or in showError.
     */
    var isUploading = false


    /**
     * Property initializers and init blocks run in source order. ecoResults is assigned only after
     * this block, yet the user setter posts to it.
     */
    init {
        // Each emission is handled on the main thread and goes through the user setter. Stream
        // errors are only printed.
        disposables.add(getRepository().userData.observeOn(AndroidSchedulers.mainThread()).subscribe({
            user = it
        }, {
            it.printStackTrace()
        }))
        viewModelScope.launch {
            reload()
        }
    }

    /**
     * Any failure, network or server, returns false, so the caller cannot tell a failed check from
     * a taken name.
     */
    suspend fun isUsernameAvailable(username: String): Boolean {
        return try
        {
            getUserApi().checkUsername(username).available
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Clearing isUploading here lets the next uploadPic call proceed after a failure.
     */
    fun showError(error: String?)
    {
        isUploading = false
        errorState.postValue(ActionResult(error, false, false))
    }

    /**
     * Only HttpException is turned into a result; other exceptions reach the caller. On success it
     * stores the user and returns code 4. When a password was sent, it saves it to the session,
     * waits 500 ms, restarts MainActivity in a cleared task and exits the process, so no result is
     * returned on that path.
     */
    suspend fun updateUser(firstName: String?, lastName: String?, email: String?, gender: Int?, preferences: ArrayList<String>?, restrictions: ArrayList<String>?, age: Int?, phone: String?, country3Code: String?, zip: String?, password: String?)  = try {
        getUserApi().updateUser(
            UserRequest(
                firstName,
                lastName,
                email,
                gender,
                preferences,
                restrictions,
                age,
                phone,
                country3Code,
                zip,
                password = password
            )
        ).let { newUser ->
            if (newUser.profileCompleted()) getSettings().subject.onNext(ProfileCompletedEvent(null))
            getRepository().setUser(newUser)
            if(password != null)
            {
                Session.store.save(password)
                delay(500)
                // Relaunch the main screen and end the current process.
                val context = MyApp.appContext!!
                val mainActIntent = Intent(context, MainActivity::class.java)
                mainActIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(mainActIntent)
                // Ends the process, so the lines below never run when a password was changed.
                Runtime.getRuntime().exit(0)
            }
            DebugLogger.log()
            ActionResult(4, false, true)
        }
    }
    catch (e: HttpException)
    {
        handleUpdateError(e)
    }

    private fun handleUpdateError(e: HttpException): ActionResult{
        e.printStackTrace()
        var result: ActionResult
        // An API message of PHONE_ALREADY_EXISTS becomes the localized phone_already_exists text.
        // Any other message is passed on as is and may be null.
        if (e.apiError?.message == "PHONE_ALREADY_EXISTS") {
            val context = MyApp.appContext!!
            result = ActionResult(context.getString(R.string.phone_already_exists), false, false)
        } else {
            result = ActionResult(e.apiError?.message, false, false)
        }
        return result
    }


    /**
     * Returns at once while an earlier upload is still marked in progress. The flag is cleared
     * only on a 2xx PUT or through showError.
     */
    suspend fun uploadPic(path: Uri) {
        if (isUploading) return
        isUploading = true
        var uploadResp: UploadResponse
        try {
            // Step one asks the API for the upload target. On failure it reports the API message
            // for HTTP errors and the generic send error otherwise.
            uploadResp = getUserApi().uploadPic()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            showError(if (e is HttpException) e.apiError?.message else MyApp.appContext!!.getString(R.string.generic_send_data_error))
            return
        }
        try {
            DebugLogger.log()
            try {
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()

                // Reads the local file at the Uri's path component and sends its bytes as the
                // body, typed image/jpeg.
                val file = File(path.path)
                val mediaType = "image/jpeg".toMediaTypeOrNull()
                val requestBody: RequestBody = file.asRequestBody(mediaType)
                val request = Request.Builder()
                    .url(uploadResp.url)
                    .put(requestBody)
                    .addHeader("Content-Type", "image/jpeg")
                    .addHeader("Cache-Control", "max-age=3600")
                    .build()

                // Runs synchronously on the calling thread. Network failures throw IOException,
                // which the catch below turns into the generic error.
                val uploadResponse = client.newCall(request).execute()
                // A failure while reporting this error is handled by the enclosing catch.
                try {
                    // A 2xx response posts code 4 on errorState; any other status posts an error.
                    if (uploadResponse.isSuccessful) {
                        isUploading = false
                        errorState.postValue(ActionResult(4, false, true))
                    } else {
                        showError(MyApp.appContext!!.getString(R.string.generic_send_data_error))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if(e is HttpException)
                    {
                        showError(e.apiError?.message)
                    }
                    else
                    {
                        val context = MyApp.appContext!!
                        showError(context.getString(R.string.generic_send_data_error))
                    }
                } finally {
                    // Closing the response releases its connection whether the status check passed
                    // or threw.
                    uploadResponse.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if(e is HttpException)
                {
                    showError(e.apiError?.message)
                }
                else
                {
                    val context = MyApp.appContext!!
                    showError(context.getString(R.string.generic_send_data_error))
                }
            }
        } catch (e: Exception) {
            // A last-resort catch that only prints the stack trace.
            e.printStackTrace()
        }
    }


    /** The signed-in user, as the account holder last reported it; the account form fills from [ecoResults]. */
    var user: User? = null
        set(value) {
            // A null user leaves ecoResults holding its previous value. postValue delivers the
            // user on the main thread.
            field = value
            value?.let { ecoResults.postValue(it) }
        }

    /** Fetches the user again; the account holder then reports it to [user]. */
    suspend fun reload() {
        // The refreshed user is not returned here; it reaches user through the userData
        // subscription set up at creation.
        getRepository().refreshUser()
    }

    /** The user the account form is filled from. */
    val ecoResults = MutableLiveData<User>()

    /** The food habits and tools the account form offers, from the user info endpoint. */
    val familyResults = MutableLiveData<UserInfosResponse>()

    init {
        // Loads the offered options once, when the view model is created. A failure is only
        // printed and leaves familyResults without a value.
        viewModelScope.launch {
            try {
                familyResults.postValue(getUserApi().getInfos())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The adults count of the user last taken in. */
    val adults = MutableLiveData<Int>()
}
