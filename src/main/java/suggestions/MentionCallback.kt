package suggestions

/** Handed to a suggestion presenter: [target] is the popup (suggest.SuggestionPopup) whose field a picked item edits. */
class MentionCallback(val target: Any)
