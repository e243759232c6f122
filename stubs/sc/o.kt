// Stand-in for kotlin-reflect's FunctionEnhancementBuilder (R8 name sc.o, the app's shrunk copy): a = the function
// name, c = the parameters (descriptor, enhancement), d = the return type, b = the warning-mode enhancement.
package sc

class o(@JvmField val owner: Any?, @JvmField val className: String, @JvmField val a: String) {
    @JvmField
    var b: m? = null

    @JvmField
    val c = ArrayList<Pair<String, r?>>()

    @JvmField
    var d = Returns("V", null)

    /** The return type's descriptor b and its enhancement c. */
    class Returns(@JvmField val b: String, @JvmField val c: r?)
}
