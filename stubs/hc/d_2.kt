// Stand-in for kotlin-reflect's reflectClassUtil (R8 name hc.d_2, the app's shrunk copy): a(klass) is the class id.
package hc

import naming.QualifiedName
import refs.ClassRef
import refs.TypeRef

object d_2 {
    @JvmStatic
    fun a(klass: Class<*>): ClassRef {
        val packageName = klass.name.substringBeforeLast('.', "")
        val relativeName = klass.name.substringAfterLast('.').replace('$', '.')
        return ClassRef(QualifiedName(packageName), TypeRef(relativeName))
    }
}
