package base

/** A loading/success/data/message result: the app's ContactsUiState under the typed name the observers use. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Resource<T> = app.recipe.ui.ContactsUiState
