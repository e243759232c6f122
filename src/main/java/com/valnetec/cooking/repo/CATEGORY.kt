/*
 * Enum of categories whose key strings equal their constant names.
 */
package com.valnetec.cooking.repo

enum class CATEGORY(var key: String) {
    VERSION("VERSION"), CART_GENERATING("CART_GENERATING"), CART_PAYED("CART_PAYED")
}
