/*
 * Inflates the intro auth layout and binds its child views into a FragmentIntroAuthBinding,
 * exposed as a function object of shape (inflater, parent, attach). Each required child is looked
 * up by ID and cast to its expected widget type. A missing child throws NullPointerException
 * naming the resource, and a child of the wrong type throws ClassCastException.
 */
package app.auth

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.databinding.FragmentIntroAuthBinding

object IntroAuthBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentIntroAuthBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentIntroAuthBinding {
        // The layout is inflated without attaching so that the lookups run on the detached root.
        // When attach is true the root is added afterwards, which needs a non-null parent, or the
        // !! throws.
        val root = inflater.inflate(2131558537, parent, false)

        if (attach) {
            parent!!.addView(root)
        }

        val appleButton = ViewBindings.findChildViewById<android.view.View>(root, 2131362081)?.let { it as TextView }
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362081)}")
        val googleButton = ViewBindings.findChildViewById<android.view.View>(root, 2131362082)?.let { it as TextView }
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362082)}")

        val infoText = ViewBindings.findChildViewById<android.view.View>(root, 2131362083)?.let { it as TextView }
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362083)}")

        // These two children are checked for presence and type only. They are not passed into the
        // binding.
        if (ViewBindings.findChildViewById<android.view.View>(root, 2131362084)?.let { it as TextView } == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362084)}")
        }

        if (ViewBindings.findChildViewById<android.view.View>(root, 2131362085)?.let { it as AppCompatImageView } == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362085)}")
        }

        val authContainer = ViewBindings.findChildViewById<android.view.View>(root, 2131362086)?.let { it as ImageView }
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362086)}")

        val helpLink = ViewBindings.findChildViewById<android.view.View>(root, 2131362087)?.let { it as TextView }
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131362087)}")

        // The root must itself be a ConstraintLayout, or this cast throws.
        return FragmentIntroAuthBinding(root as ConstraintLayout, appleButton, googleButton, infoText, authContainer, helpLink)
    }
}
