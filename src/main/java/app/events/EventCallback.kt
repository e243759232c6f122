package app.events

import com.flod.loadingbutton.LoadingButton

/** Runs when a loading button finishes; [onEvent] gets how it ended. */
abstract class EventCallback(kind: Int) : LoadingButton.OnLoadingListener {
    abstract fun onEvent(existing: Boolean)

    override fun onCompleted(success: Boolean) = onEvent(success)
}
