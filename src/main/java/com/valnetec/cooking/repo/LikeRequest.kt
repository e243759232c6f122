/*
 * Carries one id string, empty by default.
 */
package com.valnetec.cooking.repo

data class LikeRequest (var id: String = "")
