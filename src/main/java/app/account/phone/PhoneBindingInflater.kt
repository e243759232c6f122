/*
 * Inflates the phone entry layout and builds its view binding by finding each required child view
 * by id in a fixed order. The object is itself the inflater function that the fragment base class
 * calls. The id tracker is updated before each lookup, so a failed lookup leaves the run block
 * with that id still set, and the code after the block throws with that view's resource name.
 */
package app.account.phone

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.FragmentPhoneBinding
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

object PhoneBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPhoneBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhoneBinding {
        // The view is inflated unattached so that it is only added to the parent when
        // attachToParent asks for it; a null parent with attachToParent true fails at the !!.
        val root = inflater.inflate(R.layout.fragment_phone, parent, false)
        if (attachToParent) parent!!.addView(root)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.phone_back
        // On success the return inside this block leaves invoke entirely, so only a failed lookup
        // reaches the throw below. Views that are looked up but not kept still cause that failure
        // if absent.
        run {
            val phoneBack = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.phone_container
            ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@run
            id = R.id.phone_icon
            ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.phone_number
            val phoneNumber = ViewBindings.findChildViewById<EditText>(root, id) ?: return@run
            id = R.id.phone_hint
            val phoneHint = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.country_picker
            val countryPicker = ViewBindings.findChildViewById<CountryCodePicker>(root, id) ?: return@run
            id = R.id.phone_title
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.phone_subtitle
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.phone_valid
            val phoneValid = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            // The cast requires the layout root to be a ConstraintLayout and throws
            // ClassCastException otherwise.
            return FragmentPhoneBinding(
                root as ConstraintLayout,
                phoneBack,
                phoneNumber,
                phoneHint,
                countryPicker,
                phoneValid
            )
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
