package holder

import com.mikepenz.fastadapter.IAdapter
import items.AdapterItem

/** The adapter a clicked row belongs to, as FastAdapter's click listener receives it. */
typealias ItemHolderArg = IAdapter<AdapterItem>
