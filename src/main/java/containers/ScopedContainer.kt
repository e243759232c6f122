package containers

/** The container a component factory is given (firebase-components), read by type. */
typealias ScopedContainer = com.google.firebase.components.ComponentContainer
