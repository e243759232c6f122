package mlcore

/** Settings of the on-device model code. */
interface ModelSettings
