/*
 * Inflates the password-auth layout into a FragmentPwdAuthBinding, and can be used as a
 * three-argument function. The layout is inflated unattached and added to the parent only when the
 * flag is set. Five child views are then looked up in a fixed order, each only after the previous
 * one was found. The binding is built from the root and four of those views, and the first missing
 * view ends in a NullPointerException that names it.
 */
package app.auth

import com.valnetec.cooking.databinding.FragmentPwdAuthBinding as PwdAuthBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.flod.loadingbutton.LoadingButton

object PwdAuthBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PwdAuthBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, flag: Boolean): PwdAuthBinding {
        // attachToRoot is always false here, so attachment depends only on the flag, and a true
        // flag with a null group throws at the !!.
        val v = inflater.inflate(2131558542, group, false)
        if (flag) {
            group!!.addView(v)
        }
        // id always holds the last view looked up, for the error message
        var id = 2131362089
        val loadingButton = ViewBindings.findChildViewById<LoadingButton>(v, id)
        if (loadingButton != null) {
            id = 2131362090
            val et = ViewBindings.findChildViewById<EditText>(v, id)
            if (et != null) {
                id = 2131362093
                val tv = ViewBindings.findChildViewById<TextView>(v, id)
                if (tv != null) {
                    id = 2131362100
                    val backButton = ViewBindings.findChildViewById<AppCompatImageView>(v, id)
                    if (backButton != null) {
                        id = 2131362101
                        val tvb = ViewBindings.findChildViewById<TextView>(v, id)
                        if (tvb != null)
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type throws ClassCastException.
                            return PwdAuthBinding((v as ConstraintLayout), loadingButton, et, tv, tvb)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${v.resources.getResourceName(id)}"
        )
    }
}
