package parsing

import org.json.JSONObject
import version.ServiceVersion

object ServiceVersionParser {
    /** Reads the service's version answer: its readiness and version name. */
    @JvmStatic
    fun parse(json: JSONObject): ServiceVersion = ServiceVersion(json.optBoolean("ready"), json.optString("version"))
}
