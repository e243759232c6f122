package com.facebook.internal

/**
 * R8-merged capture-free lambdas (the app's, placed in this package). The sliding sheets pass
 * their slide-in end action here; it holds no target, so it changes nothing.
 */
class s_2(private val kind: Int) : Runnable {
    override fun run() {}
}
