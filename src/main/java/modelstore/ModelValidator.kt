package modelstore

/** Checks downloaded models. */
interface ModelValidator
