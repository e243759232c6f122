package ads

/** The ad set-up of the photo send screen: [context] is the ad type it shows. */
class AdConfig(val context: AdType?)
