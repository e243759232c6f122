package visibility

import metadata.filter.Visibility
import metadata.filter.PublicVisibility
import metadata.filter.PrivateVisibility
import metadata.filter.InternalVisibility
import metadata.filter.LocalVisibility

class ProtectedAndPackageVisibility(alias: String, isPublic: Boolean) :
    Visibility(alias, isPublic) {

    override val displayName: String
        get() = "protected/*protected and package*/"

    override fun normalize(): Visibility =
        InternalVisibility.INSTANCE

    override fun compareTo(other: Visibility): Int? {
        // Uses == rather than identity, so whether another instance gives 0 depends on how
        // Visibility defines equality.
        if (this == other) return 0
        return when (other) {
            // Local visibility is not comparable with this one and gives null, checked before the
            // public and private cases.
            LocalVisibility.INSTANCE -> null
            // Private gives 1, and public or any other visibility gives -1.
            PublicVisibility.INSTANCE -> -1
            PrivateVisibility.INSTANCE -> 1
            else -> -1
        }
    }

    companion object {
        @JvmField
        val PROTECTED_AND_PACKAGE =
            ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
