package modelstore

/** Tells what is known of each model. */
interface ModelInfoProvider
