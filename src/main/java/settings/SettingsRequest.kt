package settings

/** What a settings fetch sends: app and device identifiers. */
class SettingsRequest(
    val googleAppId: String?,
    val deviceModel: String?,
    val osBuildVersion: String?,
    val osDisplayVersion: String?,
    val installIdProvider: Any?,
    val instanceId: String,
    val displayVersion: String,
    val buildVersion: String,
    val source: Int
)
