/*
 * Holds one user entry: follow and certified flags, an optional reward, and names that default to
 * empty strings.
 */
package com.valnetec.cooking.repo

import com.valnetec.cooking.models.user.Reward

data class FofResponse(
    var id: String,
    var reward: Reward? = null,
    var follow: Boolean = false,
    var username: String? = null,
    var firstName: String? = "",
    var certified: Boolean = false,
    var lastName: String? = "",
) {
}
