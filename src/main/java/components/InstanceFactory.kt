package components

/** Builds one component from the container's other components. */
interface InstanceFactory<T> {
    fun create(container: DependencyContainer): T
}
