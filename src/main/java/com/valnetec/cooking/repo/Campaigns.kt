/*
 * Campaign entry with required image, deeplink and type strings.
 */
package com.valnetec.cooking.repo

class Campaigns(var image: String, var deeplink: String, var type:String)
