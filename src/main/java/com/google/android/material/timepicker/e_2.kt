package com.google.android.material.timepicker

/** Material time picker part under its R8 name: p() refreshes its shown time. */
open class e_2(private val refresh: Runnable?) {
    fun p() {
        refresh?.run()
    }
}
