package app.util2

/** The owner told by KeyboardLayoutListener when the soft keyboard shows or hides. */
interface KeyboardVisibilityListener
