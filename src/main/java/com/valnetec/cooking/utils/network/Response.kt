/*
 * Holds a call's optional data, a success flag defaulting to false and an optional message. @Keep
 * shields it from code shrinking.
 */
package com.valnetec.cooking.utils.network

import androidx.annotation.Keep

@Keep
class Response<T> {
    var data: T? = null

    var success: Boolean = false

    var message: String? = null
}
