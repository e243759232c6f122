/*
 * Inflates the fragment_lanre_lia layout and turns it into a FragmentLanreLiaBinding. invoke
 * delegates to fragmentLanreLiaBinding_inflate, which inflates the layout and then calls
 * fragmentLanreLiaBinding_bind, so the object can be used wherever a (LayoutInflater, ViewGroup?,
 * Boolean) function is expected, as it is for LanreLiaFragment's bindingInflater. Binding passes
 * each required id with the root to ViewBindings.a, casts the result to the expected widget type,
 * and throws through missing when the cast yields null.
 */
package app.lanrelia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.databinding.FragmentLanreLiaBinding
import com.valnetec.cooking.R
import com.valnetec.cooking.utils.ui.CocoTextView

object LanreLiaBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLanreLiaBinding {
      override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, addToRoot: Boolean) = fragmentLanreLiaBinding_inflate(inflater, viewGroup, addToRoot)
      
        @JvmStatic
        fun fragmentLanreLiaBinding_inflate(layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentLanreLiaBinding {
        // The layout is inflated with attachToRoot false, so container only supplies layout
        // params; attaching is done by hand below, and a true attachToParent with a null container
        // throws at container!!.
        val view = layoutInflater.inflate(R.layout.fragment_lanre_lia, container, false)
        if (attachToParent) {
          container!!.addView(view)
        }
        return fragmentLanreLiaBinding_bind(view)
      }
      @JvmStatic
      fun fragmentLanreLiaBinding_bind(view: View): FragmentLanreLiaBinding {
        // One variable is reused for every lookup so that missing always reports the id of the
        // lookup that just failed.
        var id: Int
        
        id = R.id.lanreLiaCl
        
        // lanreLiaCl and lanreLiaContainerLL are only checked for presence and type; neither
        // is kept in the binding.
        ViewBindings.a(id, view) as? ImageView ?: view.missing(id)
        
        id = R.id.lanreLiaContainerLL
        
        ViewBindings.a(id, view) as? LinearLayout ?: view.missing(id)
        
        id = R.id.lanreLiaIv
        
        val lanreLiaIv = ViewBindings.a(id, view) as? ImageView ?: view.missing(id)
        
        id = R.id.lanreLiaName
        
        val lanreLiaName = ViewBindings.a(id, view) as? CocoTextView ?: view.missing(id)
        
        id = R.id.lanreLiaValue
        
        val lanreLiaValue = ViewBindings.a(id, view) as? EditText ?: view.missing(id)
        
        id = R.id.lanreLiaTrash
        
        val lanreLiaTrash = ViewBindings.a(id, view) as? ImageView ?: view.missing(id)
        
        id = R.id.lanreLiaUnit
        
        val lanreLiaUnit = ViewBindings.a(id, view) as? TextView ?: view.missing(id)
        
        id = R.id.lanreLiaValid
        
        val lanreLiaValid = ViewBindings.a(id, view) as? TextView ?: view.missing(id)
        
        // The inflated root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        return FragmentLanreLiaBinding(view as ConstraintLayout, lanreLiaIv, lanreLiaName, lanreLiaValue, lanreLiaTrash, lanreLiaUnit, lanreLiaValid)
      }
      /**
       * Returning Nothing lets it sit on the right of ?:, so each lookup result has a non-null
       * type.
       */
      public fun View.missing(id: Int): Nothing {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        } 
}
