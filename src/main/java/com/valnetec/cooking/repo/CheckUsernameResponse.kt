/*
 * Reply stating whether the queried username is available.
 */
package com.valnetec.cooking.repo

data class CheckUsernameResponse(var username: String, var available: Boolean)
