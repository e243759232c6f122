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
    /** The question a page of type QUESTION asks. */
    @JvmField var question: Question? = null

    companion object {
        /** A page as the server sends it: type, url, style, its pages and, for a QUESTION page, its question. */
        @JvmStatic
        fun fromJson(json: org.json.JSONObject): FlowPage {
            val page = FlowPage(json.optString("id", null))
            page.type = json.optString("type")
            page.url = json.optString("url")
            json.optJSONObject("style")?.let {
                page.style.backgroundColor = it.optString("backgroundColor")
                page.style.cornerRadius = it.optInt("cornerRadius")
            }
            json.optJSONArray("pages")?.let { for (i in 0 until it.length()) page.pages.add(fromJson(it.getJSONObject(i))) }
            json.optJSONObject("question")?.let {
                val question = Question()
                question.id = it.optString("id")
                question.text = it.optString("text")
                question.options = it.optJSONArray("options") ?: org.json.JSONArray()
                question.mandatory = it.optBoolean("mandatory")
                page.question = question
            }
            return page
        }
    }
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
