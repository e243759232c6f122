/*
 * Holds a user's profile, preferences and paging counters as a mutable data class. Its derived
 * values come from fields: remindTime counts down from created_at, rewardAmount scales cocoRate by
 * the private score, and profileCompleted checks the required fields. Score is reachable only
 * through getScore, which truncates it, and updateScore.
 */
package com.valnetec.cooking.models.user

import com.valnetec.cooking.repo.InspirationData

data class User(
    var id: String
    = "",

    var adults: Int = 2,

    var email: String?
    = null,

    var username: String?
            = null,

    var bio: String?
            = null,

    var social: String?
            = null,

    var userRecipeId: String?
            = null,

    var firstName: String?
            = null,

    var lastName: String?
            = null,

    var city: String?
            = null,

    var gender: String?
            = null,

    var phone: String?
            = null,

    var lang: String?
            = null,

    var country: String?
            = null,

    var created_at: Long?
            = null,

    var cocoRate:Int = 0,

    var age: Int?
            = null,

    var foodHabits: List<Int>?
            = null,

    var tools: List<Int>?
            = null,

    private var score: Float = 0.0f,

    val followersCount: Int? = null,

    val followingCount: Int? = null,

    var follow: Boolean = false,

    var certified: Boolean = false,

    var roles: List<Roles>? = null,

    val limit: Int = 0,

    val total: Int = 0,

    val page: Int = 0,
) {
    var rewards: List<InspirationData>? = null

    /**
     * Truncates toward zero, so 7.9f gives 7.
     */
    fun getScore() = score.toInt()

    // Time left until two days after creation, in milliseconds
    val remindTime: Long
        get() = if (created_at != null) {
            ((2 * 24 * 60 * 60 * 1000) - (System.currentTimeMillis() - created_at!!))
        } else {
            // With no creation time the result is 0; once two days have passed, the value above
            // turns negative.
            0
        }

    /**
     * For example, cocoRate 50 and score 2000 give 50 * 2000 / 100000 = 1.0.
     */
    val rewardAmount: Float
        get() = cocoRate * score.toFloat() / 100000F


    /**
     * Email, bio, social, lang and country are not required; the lists must be non-null and
     * non-empty.
     */
    fun profileCompleted(): Boolean {
        if ( username.isNullOrEmpty() ||
            firstName.isNullOrEmpty() ||
            lastName.isNullOrEmpty() ||
            city.isNullOrEmpty() ||
            gender.isNullOrEmpty() ||
            phone.isNullOrEmpty() ||
            age == null ||
            foodHabits.isNullOrEmpty() ||
            tools.isNullOrEmpty()
        ) return false
        return true
    }

    fun updateScore(score: Float) {
        this.score = score
    }
}
