package com.facebook

/** Facebook SDK task under its R8 name: a() runs it. */
open class e_2(private val action: Runnable?) {
    fun a() {
        action?.run()
    }
}
