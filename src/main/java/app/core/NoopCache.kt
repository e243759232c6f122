package app.core

/** The markets the translation covers: Belgium, France, and every other country. */
enum class NoopCache { BEL, FRA, OTHER }
