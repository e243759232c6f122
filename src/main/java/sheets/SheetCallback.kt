package sheets

/** Told how far a sheet is open, to dim what lies behind it. */
interface SheetCallback {
    fun applyDimAlpha(dimAmount: Float)
}
