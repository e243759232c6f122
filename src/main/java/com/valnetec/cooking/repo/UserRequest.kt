/*
 * Holds a user's account fields, each nullable and null unless set. The secondary constructor
 * fills only the fields an edit form supplies and leaves the rest null.
 */
package com.valnetec.cooking.repo

data class UserRequest(
    var username: String? = null,
    var firstName: String? = null,
    var lastName:String? = null,
    var age:Int? = null,
    var foodHabits:MutableList<Int>? = null ,
    var tools:MutableList<Int>? = null,
    var adults: Int? = null,
    var gender: String? = null,
    var city: String? = null,
    var phone: String? = null,
    var iban: String? = null,
    var bic: String? = null,
    var bankMail: String? = null,
    var identity:String? = null,
    var country:String? = null,
    var lang:String? = null,
    ) {
    /**
     * These five are declared in the body, so the generated equals, hashCode, toString and copy
     * ignore them, and two requests that differ only here compare equal.
     */
    var email: String? = null
    var preferences: List<String>? = null
    var restrictions: List<String>? = null
    var zip: String? = null
    var password: String? = null

    /** The account form as the edit screen sends it. */
    constructor(
        firstName: String?, lastName: String?, email: String?, gender: Int?, preferences: ArrayList<String>?,
        restrictions: ArrayList<String>?, age: Int?, phone: String?, country: String?, zip: String?, password: String? = null,
    ) : this(firstName = firstName, lastName = lastName, age = age, gender = gender?.toString(), phone = phone, country = country) {
        // Runs after the primary constructor has set its fields. Gender is stored as text, so 2
        // becomes "2" and null stays null.
        this.email = email
        this.preferences = preferences
        this.restrictions = restrictions
        this.zip = zip
        this.password = password
    }
}
