// The R8-merged kotlin-reflect lambda (target, kind) that ChannelHandler kind 0 memoizes: kind 15 gives the state of
// the most specific package or class name in the nullability annotation states that handler holds.
package Dc

import app.channel.handlers.ChannelHandler

class p_2(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(name: Any?): Any? {
        val fqName = name.toString()
        return ((target as ChannelHandler).delegate as Map<*, *>).entries
            .filter { fqName == it.key.toString() || fqName.startsWith(it.key.toString() + ".") }
            .maxByOrNull { it.key.toString().length }?.value
    }
}
