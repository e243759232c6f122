package app.core

/** The same per-index Koin lookup as DependencyFactory, under the name TranslationManager uses. */
typealias LazyProvider = DependencyFactory
