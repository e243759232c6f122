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
    )
