package com.google.android.material.datepicker

/** Material date picker part under its R8 name: the header toggle, whose click runs g(). */
class q_2 {
    var toggled = false

    fun g() {
        toggled = !toggled
    }
}
