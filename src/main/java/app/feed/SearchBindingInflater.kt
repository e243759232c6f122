/*
 * Inflates the search layout and builds its ActivitySearchBinding, checking that each required
 * child view exists. The views are checked one at a time in a fixed order, and each step records
 * its ID before the check. The binding is returned only if all twelve checks pass. Otherwise
 * control falls out of the nesting, and the recorded ID names the first missing view in the thrown
 * exception.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivitySearchBinding

class SearchBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.Lambda<ActivitySearchBinding>(arity),
    Function1<LayoutInflater, ActivitySearchBinding> {
    override fun invoke(inflater: LayoutInflater): ActivitySearchBinding {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // detached root and its layout params are not resolved against any container.
        val root = inflater.inflate(R.layout.activity_search, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.search_background
        // Each result of ViewBindings.a is tested for null before going deeper; the first null
        // skips every later step.
        val adBanner: View? = ViewBindings.a(R.id.search_background, root)
        if (adBanner != null) {
            // Updating id before each check is what lets the error name the right view: if the
            // search_container result is null, id still holds R.id.search_container when the code
            // reaches the throw.
            id = R.id.search_container
            val bottomSheet = ViewBindings.a(R.id.search_container, root) as ConstraintLayout?
            if (bottomSheet != null) {
                id = R.id.search_content_parent
                val coordinator = ViewBindings.a(R.id.search_content_parent, root) as CoordinatorLayout?
                if (coordinator != null) {
                    id = R.id.content_container
                    val contentContainer = ViewBindings.a(R.id.content_container, root) as ConstraintLayout?
                    if (contentContainer != null) {
                        id = R.id.search_content
                        // Views are cast to their expected widget types as they are fetched, so a
                        // view of the wrong class throws ClassCastException here rather than the
                        // missing-view error.
                        val emptyTitleLabel = ViewBindings.a(R.id.search_content, root) as TextView?
                        if (emptyTitleLabel != null) {
                            id = R.id.search_field_bg_clean
                            val divider: View? = ViewBindings.a(R.id.search_field_bg_clean, root)
                            if (divider != null) {
                                id = R.id.search_field_back
                                val backArrow = ViewBindings.a(R.id.search_field_back, root) as AppCompatImageView?
                                if (backArrow != null) {
                                    id = R.id.search_field_et
                                    val searchField = ViewBindings.a(R.id.search_field_et, root) as EditText?
                                    if (searchField != null) {
                                        id = R.id.clear
                                        val clear = ViewBindings.a(R.id.clear, root) as AppCompatImageView?
                                        if (clear != null) {
                                            id = R.id.search_list_header_recipe
                                            val primaryCta = ViewBindings.a(R.id.search_list_header_recipe, root) as EmojiTextView?
                                            if (primaryCta != null) {
                                                id = R.id.search_list_header_user
                                                val secondaryCta = ViewBindings.a(R.id.search_list_header_user, root) as EmojiTextView?
                                                if (secondaryCta != null) {
                                                    id = R.id.search_list
                                                    val searchRecycler = ViewBindings.a(R.id.search_list, root) as RecyclerView?
                                                    if (searchRecycler != null) {
                                                        // The root itself is cast to ConstraintLayout, so a
                                                        // layout whose top view is another type fails at
                                                        // this point with ClassCastException.
                                                        return ActivitySearchBinding(
                                                            root as ConstraintLayout,
                                                            adBanner,
                                                            bottomSheet,
                                                            coordinator,
                                                            emptyTitleLabel,
                                                            divider,
                                                            backArrow,
                                                            searchField,
                                                            primaryCta,
                                                            secondaryCta,
                                                            searchRecycler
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
        // getResourceName turns the integer ID into its package:type/entry name, so the message
        // shows a readable view name instead of a number.
        val missingId: String = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    companion object {
        /**
         * invoke keeps no state between calls, so one INSTANCE serves every inflation.
         */
        @JvmField
        val INSTANCE = SearchBindingInflater(
            1,
            ActivitySearchBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/valnetec/cooking/databinding/ActivitySearchBinding;",
            0
        )
    }
}
