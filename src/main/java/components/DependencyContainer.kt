package components

/** Firebase's component container (firebase-components): the components a factory may draw on. */
typealias DependencyContainer = com.google.firebase.components.ComponentContainer
