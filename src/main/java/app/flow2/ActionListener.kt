package app.flow2

/**
 * Hears an action of a flow element: a widget's element action (PlotlineActionHandler), or a tap on a flow page's video
 * (the flow's id and the video's id, source, title and url).
 */
interface ActionListener {
    fun onAction(flowId: String?, videoId: String?, source: String?, autoPlay: Boolean, muted: Boolean, title: String?, url: String?)
}
