package observers

/** Observer side of MultiTypeHandler; it declares nothing of its own. */
interface ItemObserver
