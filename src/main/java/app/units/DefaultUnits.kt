package app.units

import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R

/** The units an ingredient quantity can take, in the order of the unit_names array. */
fun defaultUnits(): List<String> = MyApp.appContext!!.resources.getStringArray(R.array.unit_names).toList()
