package com.valnetec.cooking.ui.home.inspiration

/** What the search screen shows: suggestions while typing, or product (recipe) results. */
enum class SearchMode { SUGGEST, PRODUCT }
