package classids

import naming.QualifiedName
import refs.ClassRef
import refs.TypeRef

object ClassRefs {
    /** The class reference of a Java class; nested classes keep their outer names, e.g. "Map.Entry". */
    @JvmStatic
    fun of(cls: Class<*>): ClassRef {
        val pkg = cls.name.substringBeforeLast('.', "")
        val relative = cls.name.substring(if (pkg.isEmpty()) 0 else pkg.length + 1).replace('$', '.')
        return ClassRef(QualifiedName(pkg), TypeRef.identifier(relative))
    }
}
