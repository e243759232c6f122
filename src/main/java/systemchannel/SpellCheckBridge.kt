package systemchannel

/** The flutter/spellcheck channel: [handler] does the checks (null until a plugin is attached). */
class SpellCheckBridge(var handler: Any? = null)
