package events

import com.valnetec.cooking.models.user.Quest

/** Posted by the quest list for a quest whose details the home screen opens. */
data class QuestDetailsEvent(val quest: Quest)
