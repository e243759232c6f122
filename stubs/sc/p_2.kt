// Stand-in for kotlin-reflect's SignatureEnhancementBuilder (R8 name sc.p_2, the app's shrunk copy): a = the
// predefined enhancement of each member signature.
package sc

class p_2 {
    @JvmField
    val a = LinkedHashMap<String, m>()
}
