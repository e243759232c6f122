/*
 * Contract for providers exposing an express flag, name, type, seller id and shop id.
 */
package com.valnetec.cooking.repo

interface ProviderBase {
    var express: Boolean
    var name: String
    var type: String
    var sellerId: String
    var shopId: Long
}
