/*
 * Email request body for check, login, register and forgot-password; password defaults to null.
 */
package com.valnetec.cooking.repo

class EmailReq(
    var email: String,
    var password: String? = null,
)
