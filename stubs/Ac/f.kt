// kotlin-reflect's Name under its R8 name (the app's shrunk copy): the tree's refs.TypeRef.
package Ac

typealias f = refs.TypeRef
