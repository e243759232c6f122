package preferences

/** OneSignal's preference service, as the location module sees it (the core's c_2 implements it). */
interface PreferenceStore
