package sdk

import campaigns.FlowData

/** A flow's toggle: [listener] hears each switch as an action on [item]. */
class ToggleController(@JvmField val item: FlowData, @JvmField var listener: Listener?) {
    interface Listener {
        fun onAction(id: String?, value: Any?, extra: Any?, fromServer: Boolean, dismiss: Boolean, step: Any?, data: Any?)
    }
}
