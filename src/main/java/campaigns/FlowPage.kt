package campaigns

import banner.BannerSpec

/** One page of a flow. */
class FlowPage(var id: String? = null) {
    // Read by the SDK's flow dialogs (app.flow2.FlowDialogs).
    @JvmField var type: String = ""
    @JvmField var url: String = ""
    @JvmField var enabled: Boolean = true
    @JvmField var style: PageStyle = PageStyle()
    @JvmField var pages: ArrayList<FlowPage> = ArrayList()
    @JvmField var video: VideoPlayerConfig = VideoPlayerConfig()
    @JvmField var videoSource: VideoSource = VideoSource()
    /** top, right, bottom, left (dp) */
    @JvmField var margins: FloatArray = FloatArray(4)
    @JvmField var horizontalAlign: String = ""
    @JvmField var verticalAlign: String = ""
    @JvmField var offsetX: Float? = 0f
    @JvmField var offsetY: Float? = 0f
    @JvmField var banner: BannerSpec = BannerSpec()
    @JvmField var maxHeight: Int? = 0
}

/** Background colour and corner radius (dp) of a flow page. */
class PageStyle {
    @JvmField var backgroundColor: String = ""
    @JvmField var cornerRadius: Int = 0
}

/** The two addresses of a page's video. */
class VideoSource {
    @JvmField var primaryUrl: String = ""
    @JvmField var secondaryUrl: String = ""
}
