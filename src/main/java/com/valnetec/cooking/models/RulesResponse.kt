package com.valnetec.cooking.models

/** Reply of GET rewards/rules. */
class RulesResponse(val rules: List<Rules> = emptyList())
