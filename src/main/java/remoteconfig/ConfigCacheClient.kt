package remoteconfig

/** A cached config container (activated values or defaults); null until one is stored. */
class ConfigCacheClient {
    @Volatile
    var container: ConfigContainer? = null

    fun getBlocking(): ConfigContainer? = container
}
