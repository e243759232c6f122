/*
 * Builds a FragmentSearchRequireBinding from a LayoutInflater, an optional parent and an attach
 * flag, with the same signature as the binding's inflate method, so it can be passed wherever a
 * three-argument function returning that binding is expected. It inflates the layout, attaches it
 * only when asked, casts the root to ConstraintLayout, then looks up each required child by id in
 * a fixed order. Before each lookup it records in id the view it is looking for. Only when every
 * lookup gives a non-null view is the binding constructed; the first null result skips the rest of
 * the chain and leads to an exception naming that view's resource.
 */
package app.lanrelia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.databinding.FragmentSearchRequireBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to FragmentSearchRequireBinding.inflate, with the view lookups done inline.
object SearchRequireBindingInflater : FunctionReferenceImpl(
    3,
    FragmentSearchRequireBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/valnetec/cooking/databinding/FragmentSearchRequireBinding;",
    0
), Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSearchRequireBinding> {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentSearchRequireBinding {
        // Inflated with attachToRoot false even when p2 is true, so that attaching happens
        // explicitly just below; when p2 is true, p1 must not be null or the !! throws.
        val view: View = p0.inflate(2131558552, p1, false)
        if (p2) {
            p1!!.addView(view)
        }
        // If the inflated root is not a ConstraintLayout this cast throws a ClassCastException;
        // the root fills both of the binding's first two slots.
        val rootLayout = view as ConstraintLayout
        // Id of the view being looked up, reported when it is missing
        var id = 2131362160
        // Each lookup result is cast to its expected nullable type, so a missing view becomes null
        // and ends the chain, while a view of the wrong type throws ClassCastException.
        val headerIcon = ViewBindings.a(2131362160, view) as AppCompatImageView?
        if (headerIcon != null) {
            id = 2131362162
            // This view is only checked for presence and is not handed to the binding, like the
            // EmojiTextView and the last TextView checked further down.
            if ((ViewBindings.a(2131362162, view) as AppCompatImageView?) != null) {
                id = 2131362357
                val resultsList = ViewBindings.a(2131362357, view) as RecyclerView?
                if (resultsList != null) {
                    id = 2131362358
                    val headerTitle = ViewBindings.a(2131362358, view) as TextView?
                    if (headerTitle != null) {
                        id = 2131362359
                        if ((ViewBindings.a(2131362359, view) as EmojiTextView?) != null) {
                            id = 2131362360
                            val ecoFriendlyIngredientsEmpty = ViewBindings.a(2131362360, view) as LinearLayout?
                            if (ecoFriendlyIngredientsEmpty != null) {
                                id = 2131362361
                                val ingredientsContainer = ViewBindings.a(2131362361, view) as LinearLayout?
                                if (ingredientsContainer != null) {
                                    id = 2131362363
                                    if ((ViewBindings.a(2131362363, view) as TextView?) != null) {
                                        id = 2131363677
                                        val searchField = ViewBindings.a(2131363677, view) as ConstraintLayout?
                                        if (searchField != null) {
                                            id = 2131363678
                                            val searchFieldLabel = ViewBindings.a(2131363678, view) as TextView?
                                            if (searchFieldLabel != null) {
                                                id = 2131363679
                                                val searchFieldBg = ViewBindings.a(2131363679, view) as View?
                                                if (searchFieldBg != null) {
                                                    id = 2131363680
                                                    val searchFieldBgClean =
                                                        ViewBindings.a(2131363680, view) as AppCompatImageView?
                                                    if (searchFieldBgClean != null) {
                                                        id = 2131363681
                                                        val searchFieldEt = ViewBindings.a(2131363681, view) as EditText?
                                                        if (searchFieldEt != null) {
                                                            id = 2131363682
                                                            val searchFieldIcon =
                                                                ViewBindings.a(2131363682, view) as AppCompatImageView?
                                                            if (searchFieldIcon != null) {
                                                                // The arguments must follow the constructor's
                                                                // parameter order: the root twice, then the eleven
                                                                // views that were kept, in the order they were
                                                                // looked up.
                                                                return FragmentSearchRequireBinding(
                                                                    rootLayout,
                                                                    rootLayout,
                                                                    headerIcon,
                                                                    resultsList,
                                                                    headerTitle,
                                                                    ecoFriendlyIngredientsEmpty,
                                                                    ingredientsContainer,
                                                                    searchField,
                                                                    searchFieldLabel,
                                                                    searchFieldBg,
                                                                    searchFieldBgClean,
                                                                    searchFieldEt,
                                                                    searchFieldIcon
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup gave null; id still holds that view's id, so getResourceName
        // puts its resource name in the message. For example, a missing searchFieldEt leaves id at
        // the value set just before its lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
