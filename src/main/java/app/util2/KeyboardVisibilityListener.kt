package app.util2

/** The owner told by KeyboardLayoutListener when the soft keyboard shows or hides. */
interface KeyboardVisibilityListener
package app.util2

/** Who KeyboardLayoutListener moves the content for while the keyboard is shown or hidden. */
interface KeyboardVisibilityListener
