package quest

/** The quest screen, as QuestFragment.screen() names it. */
object QuestScreen
