package S9

/** This build's name for CardStackView's swipe direction. */
typealias c_2 = com.yuyakaido.android.cardstackview.Direction
