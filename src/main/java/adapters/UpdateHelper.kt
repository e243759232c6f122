package adapters

/** The FastAdapter that a nested ItemAdapter reports its list changes to. */
typealias UpdateHelper = com.mikepenz.fastadapter.FastAdapter<com.mikepenz.fastadapter.GenericItem>
