package app.util2

/** Who KeyboardLayoutListener moves the content for while the keyboard is shown or hidden. */
interface KeyboardVisibilityListener
