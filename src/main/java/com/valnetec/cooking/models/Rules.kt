package com.valnetec.cooking.models

/**
 * One moderation rule shown in RulesActivity; imageUrl is a path under MyApp.imageBaseUrl.
 */
class Rules(
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null
)
