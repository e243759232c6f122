package reflection

/** A reflected property. */
interface AccountViewModel
