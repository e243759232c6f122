package visibility

import metadata.filter.Visibility
import metadata.filter.PublicVisibility
import metadata.filter.PrivateVisibility
import metadata.filter.InternalVisibility

class PackageVisibility(alias: String, isPublic: Boolean) :
    Visibility(alias, isPublic) {

    override val displayName: String
        get() = "public/*package*/"

    override fun normalize(): Visibility =
        InternalVisibility.INSTANCE

    override fun compareTo(other: Visibility): Int? {
        // Identity check, so only this same instance gives 0; a separately built PackageVisibility
        // falls to the else branch and gives -1.
        if (this === other) return 0
        return when (other) {
            // Private gives 1, and every other visibility, public included, gives -1.
            PublicVisibility.INSTANCE -> -1
            PrivateVisibility.INSTANCE -> 1
            else -> -1
        }
    }

    companion object {
        @JvmField
        val PACKAGE = PackageVisibility("package", false)
    }
}
