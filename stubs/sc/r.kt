// Stand-in for kotlin-reflect's TypeEnhancementInfo (R8 name sc.r, the app's shrunk copy): a = the qualifiers by
// type position.
package sc

class r(@JvmField val a: Map<Int, Any?>)
