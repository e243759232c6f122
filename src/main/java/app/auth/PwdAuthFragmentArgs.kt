/*
 * Holds the password-auth screen's navigation flag new and rebuilds it from a Bundle, where an
 * absent key yields false.
 */
package app.auth

import android.os.Bundle

import androidx.navigation.NavArgs

data class PwdAuthFragmentArgs(
    val new: Boolean
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PwdAuthFragmentArgs {
            bundle.classLoader = PwdAuthFragmentArgs::class.java.classLoader
            var lv = false
            if (bundle.containsKey("new")) {
                lv = bundle.getBoolean("new")
            }

            return PwdAuthFragmentArgs(
                lv
            )
        }
    }
}
