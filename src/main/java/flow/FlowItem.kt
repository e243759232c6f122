package flow

/** One question or element of a flow page: its title, whether an answer is required, and its media. */
class FlowItem(
    val title: String = "",
    val required: Boolean = false,
    val media: FlowMedia? = null,
    val attachment: Any? = null
)

/** An image or video ("VIDEO") shown with a flow item; width and height are in dp. */
class FlowMedia(
    val type: String? = null,
    val url: String? = null,
    val width: Float = 0f,
    val height: Float = 0f,
    val thumbnail: FlowImage = FlowImage()
)

class FlowImage(val url: String? = null)
