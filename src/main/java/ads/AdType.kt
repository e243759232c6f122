package ads

/** The kind of ad shown after a photo is sent. */
enum class AdType { rewarded, interstitial }
