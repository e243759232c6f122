/*
 * Holds one recipe ingredient requirement and passes it between Android components as a
 * Parcelable. formatIngredient scales the stored amount by a multiplier and appends the amount and
 * an uppercased name to a caller's SpannableStringBuilder, with the typeface applied to the name
 * only. formatIngredientQty returns just the scaled amount text. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.valnetec.cooking.models.recipe

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.core.UnitFormatter
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.utils.ui.CustomTypefaceSpan
import java.text.DecimalFormat
import java.util.Locale
import kotlin.collections.listOf as T
import kotlin.collections.toList as q0

open class Require(
        var id: String = "",
        var name: String? = "",
        private var plural: String = "",
        var unit: String? = null,
        var value: Float = 0F,
        var isStockout: Boolean = false,
        var optional: Boolean = false,
        var position: Int = 0,
        var slug: String? = null,
        var hidden: Boolean = false)
    : Parcelable {

    fun formatIngredient(ingredient: Require, qtyMultiplier: Int, ingredientSpan: SpannableStringBuilder, face: Typeface?, unitsManager: UnitFormatter) {

        val units_to_shorten = MyApp.appContext!!.resources.getStringArray(R.array.units_to_shorten).q0()

        val units_to_pluralize = MyApp.appContext!!.resources.getStringArray(R.array.units_to_pluralize).q0()

        val decimalFormat = DecimalFormat()
        // Quantity and unit come from this object, while the displayed name comes from the
        // ingredient argument; for example, value 0.5 with multiplier 4 formats 2.0 and adds a
        // trailing space before the name; unit!! throws if unit is null.
        val quantityFormatted = unitsManager.formatAmount(this.unit!!, this.value * qtyMultiplier) + ' '
        // Example: unit "pièce", value 1 and multiplier 3 give quantity 3, so the plural is
        // chosen; with multiplier 1 the name is used.
        val quantity = this.value * qtyMultiplier
        // Countable units take the plural form above one piece
        val unit = if (this.unit!! in T("pièce", "unité") && quantity > 1) ingredient.plural else ingredient.name

        ingredientSpan.append(quantityFormatted)
        ingredientSpan.append(unit?.uppercase(Locale.getDefault()))

        // The span start is measured back from the end by the name's length, so only the name gets
        // the typeface; "2 g " plus "SUCRE" gives length 9 and start 4.
        val spanStart = ingredientSpan.length - (unit?.length ?: 0)
        val spanEnd = ingredientSpan.length
        // face!! throws on a null typeface; EXCLUSIVE_EXCLUSIVE keeps text appended later from
        // picking up the span.
        ingredientSpan.setSpan(CustomTypefaceSpan(face!!), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun formatIngredientQty(qtyMultiplier: Int, unitsManager: UnitFormatter): String? {
        return unitsManager.formatAmount(this.unit!!, this.value * qtyMultiplier)
    }

    /**
     * id and plural are non-null, so readString()!! throws if a null was written in their place.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(plural)
        parcel.writeString(unit)
        parcel.writeFloat(value)
        // Booleans are written as 1 or 0 and read back with != 0.
        parcel.writeInt(if (isStockout) 1 else 0)
        parcel.writeInt(if (optional) 1 else 0)
        parcel.writeInt(position)
        parcel.writeString(slug)
        parcel.writeInt(if (hidden) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Require> {
            override fun createFromParcel(parcel: Parcel): Require {
                return Require(parcel)
            }

            override fun newArray(size: Int): Array<Require?> {
                return arrayOfNulls(size)
            }
        }
    }
}
