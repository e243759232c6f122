/*
 * Supplies a fragment's argument bundle as a zero-argument function, and throws
 * IllegalStateException when the fragment has no arguments.
 */
package app.auth

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val target: Fragment, private val type: Int) :
    () -> Bundle {

    override fun invoke(): Bundle {
        val arguments = target.arguments ?: throw IllegalStateException("Fragment $target has null arguments")

        return arguments
    }
}
