// Stand-in for kotlin-reflect's PredefinedFunctionEnhancementInfo (R8 name sc.m, the app's shrunk copy).
package sc

class m(@JvmField val a: r?, @JvmField val b: List<r?>, @JvmField val c: m?)
