package bridge

import io.flutter.plugin.common.BasicMessageChannel

/** The engine's "flutter/keyevent" channel. */
class KeyEventChannel(val messageChannel: BasicMessageChannel<Any>)
