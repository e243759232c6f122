package app.widget

import suggest.CharPolicy
import suggest.SuggestionPolicy

/** The comment field's mention policy (kind 17): the popup opens for a word starting with "@". */
fun Dispatcher(kind: Int): SuggestionPolicy = CharPolicy('@')
