package textfield

/** Whether a text field's end icon reacts (checked/animated) to its state changes; set once the field is laid out. */
class PortraitMonitor {
    var active: Boolean = false
        private set

    fun setActive(active: Boolean) {
        this.active = active
    }
}
