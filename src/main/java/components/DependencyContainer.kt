package components

/** Components a factory may draw on. */
interface DependencyContainer
