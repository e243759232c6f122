// Stand-in for com.checkout:checkout-android-3ds-sdk (Checkout.com 3DS; not served here): the
// result a 3-D Secure challenge reports to its callback.
package com.checkout.threedsecure.model

sealed class ThreeDSResult {
    data class Success(val token: String) : ThreeDSResult()

    data class Error(val error: ThreeDSError) : ThreeDSResult()
}

class ThreeDSError(val message: String?)
