package events

import com.valnetec.cooking.models.user.Quest

/** Posted with the quests whose cooked counts changed; null or empty asks for a full reload. */
class QuestsUpdatedEvent(val quests: List<Quest>?)
