// Stand-in for kotlin-reflect's ClassData (R8 name Nc.d_2, the app's shrunk copy): a = the Kotlin class it was read from.
package Nc

class d_2(@JvmField val a: Class<*>)
