package refs

import naming.QualifiedName

/** A class named by its package and its (possibly nested, dot-separated) name in it. */
data class ClassRef(val packageName: QualifiedName, val relativeName: TypeRef) {
    fun asFqName(): QualifiedName = packageName.child(relativeName)

    override fun toString(): String = asFqName().value
}
