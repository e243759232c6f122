package app.valbetro

import com.valnetec.cooking.models.user.Quest

/** Sent on the app event bus after a photo upload: the quests the server updated. */
class UpdatesEvent(val updates: List<Quest>)
