package app.recipe.ui

import com.valnetec.cooking.repo.CookedResponse

/**
 * State of the photo send screen: capturing/uploading, error message, upload result. The send
 * screen's result handler reads it as a Resource (data = upload result, loading = capturing,
 * success = uploaded, message = error).
 */
data class UiState(
    val isCapturingImage: Boolean = false,
    val errorMsg: String? = null,
    val isUploaded: Boolean = false,
    val uploadResult: CookedResponse? = null
) : ContactsUiState(uploadResult, isCapturingImage, isUploaded, errorMsg)
