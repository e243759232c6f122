// kotlin-reflect's ClassId under its R8 name (the app's shrunk copy): the tree's refs.ClassRef.
package Ac

typealias b_2 = refs.ClassRef
