/*
 * Reply from auth/check telling whether an account exists for the email.
 */
package com.valnetec.cooking.repo

class EmailCheckRes(
    var accountExists: Boolean
)
