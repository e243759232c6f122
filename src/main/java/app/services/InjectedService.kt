package app.services

/**
 * A Koin-resolved service of DependencyFactory index 11. No caller in the app reads a member of it.
 */
class InjectedService
