package naming

typealias ClassRef = refs.ClassRef
typealias TypeRef = refs.TypeRef
