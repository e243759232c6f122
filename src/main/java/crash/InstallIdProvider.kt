package crash

/** The installation's ids. */
interface InstallIdProvider {
    fun getInstallIds(): InstallIds
}

class InstallIds(val installId: String?)
