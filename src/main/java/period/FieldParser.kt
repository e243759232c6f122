package period

/** The parsing half of a format element; each element is stored as a (printer, parser) pair. */
interface FieldParser
