/*
 * Inflates the password-reset success layout into a PwdForgotSuccessAuthBinding. It checks five
 * child views in a fixed order, each lookup running only if the previous view was found. The
 * binding is built from the root plus three of them, and the first missing view ends in a
 * NullPointerException naming it.
 */
package app.auth

import com.valnetec.cooking.databinding.PwdForgotSuccessAuthBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

object PwdForgotSuccessAuthBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PwdForgotSuccessAuthBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, flag: Boolean): PwdForgotSuccessAuthBinding {
        val v = inflater.inflate(2131558544, group, false)
        if (flag) {
            // With the flag true the parent must be non-null, or the !! throws before any view
            // lookup.
            group!!.addView(v)
        }
        // id always holds the last view looked up, for the error message
        var id = 2131362095
        val loadingButton = ViewBindings.findChildViewById<TextView>(v, id)
        if (loadingButton != null) {
            id = 2131362096
            val tv = ViewBindings.findChildViewById<TextView>(v, id)
            if (tv != null) {
                id = 2131362097
                val t2v = ViewBindings.findChildViewById<TextView>(v, id)
                if (t2v != null) {
                    id = 2131362098
                    val tvb = ViewBindings.findChildViewById<AppCompatImageView>(v, id)
                    if (tvb != null) {
                        id = 2131362099
                        val tvc = ViewBindings.findChildViewById<TextView>(v, id)
                        if (tvc != null)
                            // The root is cast to ConstraintLayout, so a layout with another root
                            // type throws ClassCastException here.
                            return PwdForgotSuccessAuthBinding((v as ConstraintLayout), loadingButton, tv, tvc)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${v.resources.getResourceName(id)}"
        )
    }
}
