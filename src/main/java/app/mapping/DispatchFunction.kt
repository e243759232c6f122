/*
 * Converts a value by kind: 0 calls g_5 on it as k, any other kind passes it as c_2 to e_2.l.
 */
package app.mapping

import Hc.e_2
import metadata.filter.c_2
import metadata.filter.k

class DispatchFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> (value as k).g_5()
            else -> e_2.l(value as c_2)
        }
    }

    companion object {
        val INSTANCE = DispatchFunction(0)
    }
}
