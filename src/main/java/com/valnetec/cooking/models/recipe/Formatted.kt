package com.valnetec.cooking.models.recipe

/**
 * The search engine's highlighted copy of a family (Families._formatted); name may hold HTML.
 */
class Formatted(val name: String? = null)
