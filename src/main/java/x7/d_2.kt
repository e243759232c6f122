package x7

/** OneSignal's database provider (the outcome/session database owner). */
interface d_2
