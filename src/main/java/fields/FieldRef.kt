package fields

import refs.ClassRef

/** A class literal value: the class and how many array dimensions wrap it (Array<Array<X>> gives 2). */
data class FieldRef(val classRef: ClassRef, val dimensions: Int)
