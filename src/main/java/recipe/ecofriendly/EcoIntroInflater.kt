/*
 * Inflates the eco-friendly intro layout without attaching it, adds it to the parent only when the
 * third argument is true, and then checks seven ids in a fixed order through nested ifs. The
 * variable i always holds the id being checked, so when a result comes back null, control falls
 * through to the error with that id. btn_close and tv_eco_friendly_start are required but not kept
 * in the returned binding.
 */
package recipe.ecofriendly

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.BoardingStepBinding
import com.valnetec.cooking.databinding.FragmentEcoFriendlyIntroBinding

/**
 * Inflates [FragmentEcoFriendlyIntroBinding] and checks that its required views exist.
 */
object EcoIntroInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentEcoFriendlyIntroBinding {
    override fun invoke(
        layoutProvider: LayoutInflater,
        parentWrapper: ViewGroup?,
        isBoolean: Boolean
    ): FragmentEcoFriendlyIntroBinding {
        val view = layoutProvider.inflate(R.layout.fragment_eco_friendly_intro, parentWrapper, false)
        if (isBoolean) {
            // When attach is true, a null parent throws NullPointerException here, before any view
            // is checked.
            parentWrapper!!.addView(view)
        }
        var i = R.id.btn_prediction
        val resV0: View? = ViewBindings.a(i, view)
        if (resV0 != null) {
            val v0 = resV0 as AppCompatImageView
            // The prediction button is passed twice to BoardingStepBinding.
            val a0 = BoardingStepBinding(v0, v0, 1)
            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException.
            val constraintLayoutView1 = view as ConstraintLayout
            i = R.id.btn_close
            val resV2: View? = ViewBindings.a(i, view)
            if ((resV2 as AppCompatImageView?) != null) {
                i = R.id.eco_friendly_et
                val resV3: View? = ViewBindings.a(i, view)
                val v3 = resV3 as TextView?
                if (v3 != null) {
                    i = R.id.eco_friendly_field_bg
                    val v4: View? = ViewBindings.a(i, view)
                    if (v4 != null) {
                        i = R.id.eco_friendly_field_iv
                        val resV5: View? = ViewBindings.a(i, view)
                        val v5 = resV5 as AppCompatImageView?
                        if (v5 != null) {
                            i = R.id.field_bg
                            val resV6: View? = ViewBindings.a(i, view)
                            val v6 = resV6 as AppCompatImageView?
                            if (v6 != null) {
                                i = R.id.tv_eco_friendly_start
                                val resV7: View? = ViewBindings.a(i, view)
                                if ((resV7 as TextView?) != null) {
                                    return FragmentEcoFriendlyIntroBinding(constraintLayoutView1, a0, v3, v4, v5, v6)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if eco_friendly_field_bg is
        // missing, i is R.id.eco_friendly_field_bg and its resource name appears in the message.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
