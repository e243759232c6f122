package components

/** Firebase's component factory (firebase-components): builds one component from the container's others. */
typealias InstanceFactory<T> = com.google.firebase.components.ComponentFactory<T>
