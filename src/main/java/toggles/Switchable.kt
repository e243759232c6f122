package toggles

/** Something that can be switched on or off, giving the switched instance. */
interface Switchable {
    fun withEnabled(z: Boolean): Switchable
}
