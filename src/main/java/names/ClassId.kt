package names

import naming.QualifiedName

/** A class named by its package and its name relative to it (nested names joined by '.'). */
class ClassId(val packageFqName: QualifiedName, val relativeClassName: QualifiedName)
