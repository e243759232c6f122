package mlcore

/** Core context of the on-device model code. */
interface CoreContext
