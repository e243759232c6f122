package app.home.quest

/** The quest screen's handle on a slot row, kept by the slot transfer sheet (QuestRouterAlt). */
interface QuestNavigator
