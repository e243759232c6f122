package app.feed

import com.mikepenz.fastadapter.FastAdapter
import items.AdapterItem

/** The list adapter the click hooks receive (FastAdapter over the app's rows). */
typealias EcoIngredientAdapter = FastAdapter<AdapterItem>
