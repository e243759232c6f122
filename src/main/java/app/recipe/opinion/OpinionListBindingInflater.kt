/*
 * Inflates the opinion list layout with no parent and binds four required children into an
 * ActivityOpinionListBinding: back arrow, scrim, content container and recycler, in that order.
 * Each lookup is nested inside the previous one, so the first missing child stops the chain. The
 * thrown NullPointerException then names that child's resource. The root is cast to
 * ConstraintLayout, so any other root type throws ClassCastException.
 */
package app.recipe.opinion

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityOpinionListBinding
import com.valnetec.cooking.utils.ui.CloseArrow

object OpinionListBindingInflater : (LayoutInflater) -> ActivityOpinionListBinding {
    override fun invoke(inflater: LayoutInflater): ActivityOpinionListBinding {
        val rootView = inflater.inflate(R.layout.activity_opinion_list, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var i = R.id.opinion_list_back
        val back = ViewBindings.findChildViewById<CloseArrow>(rootView, i)
        if (back != null) {
            i = R.id.opinion_list_scrim
            val shadow = ViewBindings.findChildViewById<View>(rootView, i)
            if (shadow != null) {
                i = R.id.opinion_list_content
                val layoutContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, i)
                if (layoutContainer != null) {
                    i = R.id.opinion_list_recycler
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, i)
                    if (recyclerView != null) {
                        return ActivityOpinionListBinding(rootView as ConstraintLayout, back, shadow, layoutContainer, recyclerView)
                    }
                }
            }
        }
        val missingId = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
