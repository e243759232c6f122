/*
 * Inflates the forgot-password form layout into an AuthFormBinding. The view is inflated
 * unattached and added to the parent only when the flag is set. Four child views are then looked
 * up in order, each only after the previous one was found, and the binding is built from the root
 * ConstraintLayout plus three of them. The first missing view ends the chain in a
 * NullPointerException carrying its resource name.
 */
package app.auth

import com.valnetec.cooking.databinding.AuthFormBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

object PwdForgotAuthBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AuthFormBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, flag: Boolean): AuthFormBinding {
        val v = inflater.inflate(2131558543, group, false)
        if (flag) {
            group!!.addView(v)
        }
        // id always holds the last view looked up, for the error message
        var id = 2131362091
        val loadingButton = ViewBindings.findChildViewById<TextView>(v, id)
        if (loadingButton != null) {
            id = 2131362092
            val tvb = ViewBindings.findChildViewById<TextView>(v, id)
            if (tvb != null) {
                id = 2131362093
                val et = ViewBindings.findChildViewById<EditText>(v, id)
                if (et != null) {
                    id = 2131362094
                    val tve = ViewBindings.findChildViewById<TextView>(v, id)
                    if (tve != null)
                        return AuthFormBinding((v as ConstraintLayout), et, loadingButton, tve)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${v.resources.getResourceName(id)}"
        )
    }
}
