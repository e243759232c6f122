package classes

/** Where a class read from metadata came from. */
interface ClassOptions
