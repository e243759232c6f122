package app.recipe.ui

/**
 * The state a screen shows for one request: its data, whether it is still loading, whether it
 * succeeded, and the message shown on failure.
 */
open class ContactsUiState(
    val data: Any? = null,
    val loading: Boolean = false,
    val success: Boolean = true,
    val message: String? = null,
) {
    // R8 default-argument form: the first value is the defaults mask (bit 1 loading, bit 2
    // success, bit 3 message).
    constructor(mask: Int, data: Any?, loading: Boolean, success: Boolean, message: String?) : this(
        data,
        if (mask and 2 != 0) false else loading,
        if (mask and 4 != 0) true else success,
        if (mask and 8 != 0) null else message,
    )
}
