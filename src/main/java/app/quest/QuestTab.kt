package app.quest

/** The tabs of the quest screen: quests, eBons, transfer. */
enum class QuestTab { QUEST, EBONS, TRANSFERT }
