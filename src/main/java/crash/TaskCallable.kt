package crash

import app.dispatch2.ModeDispatcher
import app.dispatch2.ValueHolder
import controller.SettingsController
import http.HttpResponse
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Callable
import org.json.JSONObject
import settings.SettingsRequest

/**
 * Kind 6: fetches the settings JSON from the settings call's URL (the controller's spi dispatcher,
 * mode 18) with the request's query parameters and headers; null when the answer is not usable.
 */
class TaskCallable(private val dispatcher: ModeDispatcher, private val kind: Int) : Callable<JSONObject?> {
    override fun call(): JSONObject? {
        val controller = dispatcher.secondary as SettingsController
        val spi = controller.settingsSpi as ModeDispatcher? ?: return null
        val request = controller.settingsRequest as SettingsRequest
        val headers = ValueHolder()
        headers.third = HashMap<String, String>()
        ModeDispatcher.applyHeaders(headers, request)
        val query = ModeDispatcher.buildQueryParams(request).entries
            .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val connection = URL(spi.primary as String + "?" + query).openConnection() as HttpURLConnection
        @Suppress("UNCHECKED_CAST")
        (headers.third as HashMap<String, String>).forEach { (name, value) -> connection.setRequestProperty(name, value) }
        return try {
            val code = connection.responseCode
            val body = (if (code in 200..299) connection.inputStream else connection.errorStream)?.bufferedReader()?.use { it.readText() }
            spi.handleResponse(HttpResponse(code, body))
        } finally {
            connection.disconnect()
        }
    }
}
