package events

/** Posted when the camera's pending quest or recipe is to be dropped. */
class ClearQuestEvent
