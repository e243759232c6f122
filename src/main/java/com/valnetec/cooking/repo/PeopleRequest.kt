/*
 * Request holding adult and child counts plus children's ages as one string.
 */
package com.valnetec.cooking.repo

data class PeopleRequest(
    var adults: Int = 0,
    var children: Int = 0,
    var childrenAges: String = ""
)
