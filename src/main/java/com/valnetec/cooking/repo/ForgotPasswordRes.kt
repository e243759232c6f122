/*
 * Wraps a single mutable success flag as a response body.
 */
package com.valnetec.cooking.repo

class ForgotPasswordRes(
    var success: Boolean
) {

}
