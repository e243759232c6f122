package com.valnetec.cooking.models

import com.google.gson.annotations.SerializedName

/** An eBon order of the user (GET ebons/orders); callers only count them. */
class Ebon(@SerializedName("_id") val id: String? = null)
