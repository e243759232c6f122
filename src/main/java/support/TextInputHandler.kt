package support

import io.flutter.embedding.engine.systemchannels.TextInputChannel

/** What the flutter/textinput channel asks of the text-input plugin ([inputPlugin]). */
interface TextInputHandler {
    val inputPlugin: Any

    fun setEditingState(state: TextInputChannel.TextEditState)

    fun setClient(id: Int, configuration: TextInputChannel.Configuration)

    fun setPlatformViewClient(id: Int, usesVirtualDisplay: Boolean)

    fun setEditableSizeAndTransform(width: Double, height: Double, transform: DoubleArray)
}
