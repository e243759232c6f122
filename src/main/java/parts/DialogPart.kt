package parts

/** One part handed to a dialog. */
interface DialogPart
