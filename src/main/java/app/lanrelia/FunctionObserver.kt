/*
 * Adapts a Kotlin function to a LiveData Observer, and the kind value changes nothing, because
 * every branch of each when does the same thing. Implementing FunctionAdapter lets equality and
 * hashing go through the wrapped function rather than the wrapper, so two wrappers around one
 * function compare equal and hash alike.
 */
package app.lanrelia

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every value to the wrapped function.
class FunctionObserver(
    val kind: Int,
    val function: Function1<Any?, Unit>
) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Every kind, including values outside 0 to 5, passes the value, null included, straight to
     * the function.
     */
    override fun onChanged(p: Any?) {
        when (kind) {
            0 -> function.invoke(p)
            1 -> function.invoke(p)
            2 -> function.invoke(p)
            3 -> function.invoke(p)
            4 -> function.invoke(p)
            5 -> function.invoke(p)
            else -> function.invoke(p)
        }
    }

    /**
     * Always returns the wrapped function; equals and hashCode both go through this method, which
     * keeps them consistent with each other.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            4 -> function
            5 -> function
            else -> function
        }
    }

    /**
     * Equal to any object that is both an Observer and a FunctionAdapter with an equal delegate,
     * not only to FunctionObserver instances; null or anything else gives false.
     */
    override fun equals(p: Any?): Boolean {
        return when (kind) {
            0 -> if (p is Observer<*> && p is FunctionAdapter) getFunctionDelegate() == p.getFunctionDelegate() else false
            1 -> if (p is Observer<*> && p is FunctionAdapter) getFunctionDelegate() == p.getFunctionDelegate() else false
            2 -> if (p is Observer<*> && p is FunctionAdapter) getFunctionDelegate() == p.getFunctionDelegate() else false
            3 -> if (p is Observer<*> && p is FunctionAdapter) getFunctionDelegate() == p.getFunctionDelegate() else false
            4 -> if (p is Observer<*> && p is FunctionAdapter) getFunctionDelegate() == p.getFunctionDelegate() else false
            5 -> if (p is Observer<*> && p is FunctionAdapter) getFunctionDelegate() == p.getFunctionDelegate() else false
            else -> if (p is Observer<*> && p is FunctionAdapter) getFunctionDelegate() == p.getFunctionDelegate() else false
        }
    }

    /**
     * Hashing the delegate gives equal observers equal hash codes, as equals requires.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> getFunctionDelegate().hashCode()
            1 -> getFunctionDelegate().hashCode()
            2 -> getFunctionDelegate().hashCode()
            3 -> getFunctionDelegate().hashCode()
            4 -> getFunctionDelegate().hashCode()
            5 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }
}
