/*
 * Turns an ingredient amount and a unit code into display text. It uses two parallel resource
 * arrays in which a unit's name and its plural share an index. Metric weights and volumes switch
 * between kg and g, or l and cl, around fixed thresholds. Any other unit shows amounts of 1 or
 * more as a decimal and smaller amounts as a fraction within 1%. pluralizeUnit maps a single unit
 * name to its plural.
 */
package app.core

import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.floor
import com.google.firebase.crashlytics.FirebaseCrashlytics

class UnitFormatter {

    /**
     * Parallel lists loaded in init, where the plural of unitNames[i] is unitPlurals[i].
     */
    private val unitNames: List<String>
    private val unitPlurals: List<String>
    /**
     * A default DecimalFormat, so the separators it prints follow the device locale.
     */
    private val numberFormat: DecimalFormat

    init {
        val ctx = MyApp.appContext
        val sg = ctx!!.resources
        val arrayName = sg.getStringArray(R.array.unit_names)
        val pl = ArrayList<String>(arrayName.size)
        for (obj in arrayName) {
            pl.add(obj.toString())
        }
        this.unitNames = pl

        val unitPluralsArray = MyApp.appContext!!.resources.getStringArray(R.array.unit_plurals)
        val tp = ArrayList<String>(unitPluralsArray.size)
        for (obj in unitPluralsArray) {
            tp.add(obj.toString())
        }
        this.unitPlurals = tp

        this.numberFormat = DecimalFormat()
    }

    fun formatAmount(rawUnit: String, amount: Float): String {
        // Only the part before the first comma counts. unitIndex is -1 when that part is not
        // listed, and any branch reading unitPlurals at that index then throws.
        val normalizedUnit = rawUnit.split(",").first()
        val unitIndex = unitNames.indexOf(normalizedUnit)

        when (normalizedUnit.lowercase(Locale.getDefault())) {
            "kg" -> {
                return if (amount >= 1.0f) {
                    numberFormat.format(amount) + " " + unitPlurals.get(unitIndex)
                } else {
                    // Below 1 kg the amount is shown in grams: 0.25 gives "250" plus the plural of
                    // "g". The replace forces a comma as the decimal separator.
                    val grams = numberFormat.format(amount * 1000.0f)
                        .replace(".", ",")
                    "$grams ${unitPlurals.get(unitNames.indexOf("g"))}"
                }
            }
            "l" -> {
                return if (amount >= 1.0f) {
                    numberFormat.format(amount) + " " + unitPlurals.get(unitIndex)
                } else {
                    // Below 1 l it switches to centilitres: 0.33 gives "33" plus the plural of
                    // "cl".
                    val cl = numberFormat.format(amount * 100.0f)
                        .replace(".", ",")
                    "$cl ${unitPlurals.get(unitNames.indexOf("cl"))}"
                }
            }
            "g" -> {
                return if (amount >= 1000.0f) {
                    // From 1000 g up it moves to kilograms: 1500 gives "1,5" plus the plural of
                    // "kg".
                    val kg = numberFormat.format(amount / 1000.0f)
                        .replace(".", ",")
                    "$kg ${unitPlurals.get(unitNames.indexOf("kg"))}"
                } else {
                    numberFormat.format(amount) + " " + unitPlurals.get(unitIndex)
                }
            }
            else -> {
                // The truncated amount only chooses between the decimal form (1 and up) and the
                // fraction form (below 1).
                val quantity = amount.toInt()
                val unit = normalizedUnit
                val displayUnitName: String = if (unit == "feuille:cuisson") {
                    "feuille"
                } else {
                    unit
                }
                val amountSuffix = if (amount > 1.0f) {
                    val pluralUnit = when (displayUnitName) {
                        "brin" -> unitPlurals.get(unitNames.indexOf("brins"))
                        "cube" -> unitPlurals.get(unitNames.indexOf("cubes"))
                        "tran." -> unitPlurals.get(unitNames.indexOf("tran."))
                        "gousse" -> unitPlurals.get(unitNames.indexOf("gousses"))
                        "goutte" -> unitPlurals.get(unitNames.indexOf("gouttes"))
                        "pinc\u00e9e" -> unitPlurals.get(unitNames.indexOf("pinc\u00e9es"))
                        "pointe" -> unitPlurals.get(unitNames.indexOf("pointes"))
                        "feuille" -> unitPlurals.get(unitNames.indexOf("feuilles"))
                        "poign\u00e9e" -> unitPlurals.get(unitNames.indexOf("poign\u00e9es"))
                        else -> unitPlurals.get(unitIndex)
                    }
                    // If the chosen plural text is "pièce" or "unité", the suffix is empty, so
                    // just the number prints.
                    val stripped = if (listOf("pi\u00e8ce", "unit\u00e9").contains(pluralUnit)) "" else null
                    stripped ?: (" $pluralUnit")
                } else {
                    val stripped = if (listOf("pi\u00e8ce", "unit\u00e9").contains(displayUnitName)) "" else null
                    stripped ?: (" ${unitPlurals.get(unitIndex)}")
                }

                if (quantity > 0) {
                    val fractionStr = numberFormat.format(amount).toString()
                    return "$fractionStr$amountSuffix"
                }

                // Continued fraction approximation within 1% of the amount
                var fracA1 = amount
                // These hold the last two convergents, seeded as 0/1 and 1/0 (numerator,
                // denominator pairs).
                var prevNum0 = 0.0
                var prevDen1 = 0.0
                var prevDen0 = 1.0
                var prevNum1 = 1.0

                while (true) {
                    val a = floor(fracA1.toDouble()).toFloat()
                    val num = a * prevNum1 + prevNum0
                    val den = a * prevDen1 + prevDen0
                    val remainder = fracA1 - a
                    val relError = amount.toDouble()
                    // Trace for 0.5: term 0 gives 0/1, which is off by 0.5, so the next term is
                    // 1/0.5 = 2. That gives 1/2, which matches and returns "1/2". An amount of 0
                    // returns "0/1" at once.
                    if (Math.abs(relError - num / den) > relError * 0.01) {
                        prevNum0 = prevNum1
                        prevDen0 = prevDen1
                        prevNum1 = num
                        prevDen1 = den
                        fracA1 = 1 / remainder
                    } else {
                        val numeratorStr = num.toInt().toString()
                        val denominatorStr = den.toInt().toString()
                        var fraction = "$numeratorStr/$denominatorStr"
                        // An amount such as 0.995 first falls within 1% at 1/1, shown as "1".
                        if (fraction == "1/1") {
                            fraction = "1"
                        }
                        return fraction + amountSuffix
                    }
                }
            }
        }
    }

    fun pluralizeUnit(rawUnit: String): String {
        return if (rawUnit in unitNames) {
            unitPlurals.get(unitNames.indexOf(rawUnit))
        } else {
            // An unknown unit is recorded in Crashlytics as a non-fatal with the unit as a custom
            // key, and the raw text is returned.
            FirebaseCrashlytics.getInstance().setCustomKey("unit", rawUnit)
            FirebaseCrashlytics.getInstance().recordException(Exception("Unit not found"))
            rawUnit
        }
    }
}
