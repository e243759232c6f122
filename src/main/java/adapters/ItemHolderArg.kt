package adapters

/** The sub-adapter FastAdapter hands to an AdapterPredicate. */
typealias ItemHolderArg = com.mikepenz.fastadapter.IAdapter<com.mikepenz.fastadapter.GenericItem>
