package units

/** Told which entry of a unit list was picked (null: none). */
interface UnitSelectionListener {
    fun onUnitSelected(index: Int?)
}
