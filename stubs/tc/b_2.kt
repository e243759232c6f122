// Stand-in for kotlin-reflect's method annotation visitor (R8 name tc.b_2, the app's shrunk copy): a = the member
// visitor that made it, b = the method's signature.
package tc

open class b_2(@JvmField val a: Any?, @JvmField val b: s_2)
