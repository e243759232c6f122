package runtime

/** Components shared by the on-device model code. */
interface SharedComponents
