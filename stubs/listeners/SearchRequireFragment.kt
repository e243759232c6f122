// Stand-in for an R8-merged Runnable of the Plotline SDK (not served): kind 19 is handed a response
// code and the pending list by the SDK's collector; its body is the SDK's and is not in the app.
package listeners

class SearchRequireFragment(val kind: Int, val code: Int?, val items: List<*>) : Runnable {
    override fun run() {}
}
