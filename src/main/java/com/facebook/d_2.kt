package com.facebook

/**
 * R8 name of the SDK's access-token refresh description (not a release's class): the grant type [f] and the graph
 * path [k] a token refresh request uses (Facebook or Instagram tokens).
 */
interface d_2 {
    fun f(): String

    fun k(): String
}
