/*
 * Names one group of slots, held as nested lists, with an optional title.
 */
package com.valnetec.cooking.repo

import com.google.gson.annotations.SerializedName as c_2

class Slots(@c_2("_id") val id: String, val title: String?,
            val slots: List<List<Slot>>) {
}
