/*
 * Pairs a code string with a username; both default to empty strings.
 */
package com.valnetec.cooking.repo

data class UseCodeRequest (
    var code: String = "",
    var username: String = ""
)
