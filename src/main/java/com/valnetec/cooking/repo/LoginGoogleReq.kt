/*
 * Login request body with a credential string and a select_by value that defaults to "btn".
 */
package com.valnetec.cooking.repo

class LoginGoogleReq(
    var credential: String,
    var select_by: String = "btn"
)
