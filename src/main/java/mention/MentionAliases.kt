package mention

/** The comment field's mention autocomplete, under the names the mention click handler uses. */
typealias MentionEditor = suggest.SuggestionPopup
typealias SuggestionPopup = suggest.PopupHolder
typealias QuerySpan = suggest.QuerySpan
