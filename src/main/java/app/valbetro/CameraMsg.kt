package app.valbetro

/** Camera message with its title, emoji and color. */
data class CameraMsg(
    val title: String,
    val emoji: Int,
    val color: Int,
)
