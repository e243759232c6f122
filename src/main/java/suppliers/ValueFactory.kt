package suppliers

/** Supplies a value (get) and a factory value (call). */
interface ValueFactory {
    fun call(): FactoryValue
    fun get(): Any?
}
