// Stand-in for kotlin-reflect's MemberSignature (R8 name tc.s_2, the app's shrunk copy): a = name + descriptor.
package tc

data class s_2(@JvmField val a: String)
