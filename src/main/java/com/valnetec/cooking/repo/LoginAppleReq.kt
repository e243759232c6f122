package com.valnetec.cooking.repo

/**
 * Body of loginApple: the Firebase ID token of the Apple sign-in.
 */
class LoginAppleReq(
    var token: String
)
