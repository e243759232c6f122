package suppliers

/** A value made by a ValueFactory. */
interface FactoryValue
