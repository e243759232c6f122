package crash

import app.dispatch2.ModeDispatcher
import java.util.concurrent.Callable
import org.json.JSONObject

/** Fetches the settings JSON through the dispatcher's settings call (kind 6); null when unavailable. */
class TaskCallable(private val dispatcher: ModeDispatcher, private val kind: Int) : Callable<JSONObject?> {
    override fun call(): JSONObject? {
        val controller = dispatcher.secondary as controller.SettingsController
        val spi = controller.settingsSpi as ModeDispatcher? ?: return null
        return spi.handleResponse(controller.fetch())
    }
}
