package items

/** FastAdapter's item type as the merged handlers name it. */
typealias ListItem = com.mikepenz.fastadapter.GenericItem
