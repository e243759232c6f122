package insights

import persistence.DelayedTask

/** The flow dialog on screen and its pending auto-close. */
class DialogRegistry {
    var currentDialog: DialogController? = null
    var timeoutTask: DelayedTask? = null

    companion object {
        private var instance: DialogRegistry? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): DialogRegistry = instance ?: DialogRegistry().also { instance = it }
    }
}
