package app.recipe.ui

import com.valnetec.cooking.repo.CookedResponse

/** State of the photo send screen: capturing/uploading, error message, upload result. */
data class UiState(
    val isCapturingImage: Boolean = false,
    val errorMsg: String? = null,
    val isUploaded: Boolean = false,
    val uploadResult: CookedResponse? = null
)
