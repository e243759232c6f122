/*
 * Builds a UserProfileBinding by inflating the user_profile layout and then checking that each
 * required child view is present, one id at a time in a fixed order. Each successful lookup leads
 * into the next nested if. The first null ends the chain, and the id held in i at that moment
 * becomes the resource name in the exception message. The views reach the binding constructor only
 * when all nineteen lookups succeed and the root is a ConstraintLayout. The companion holds one
 * reusable instance.
 */
package app.profile

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.valnetec.cooking.R
import com.valnetec.cooking.utils.ui.CustomRecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.valnetec.cooking.databinding.UserProfileBinding

/**
 * Implements Function1, so the inflater can be passed anywhere a (LayoutInflater) ->
 * UserProfileBinding function is expected.
 */
class ProfileBindingInflater : Function1<LayoutInflater, UserProfileBinding> {

    /**
     * Either returns a complete binding or throws; it never returns a partly filled one.
     */
    override fun invoke(p1: LayoutInflater): UserProfileBinding {
        // Inflated with no parent and with attachToRoot false, so the result is the layout's own
        // root and is not yet attached to any hierarchy.
        val root = p1.inflate(R.layout.user_profile, null, false)
        // Id of the view being looked up; reported when that view is missing.
        var i = R.id.profile_lottie
        // This first lookup decides which throw is used: a null here goes to the else branch,
        // while a null in any later lookup falls out of the nested ifs to the throw that follows
        // them.
        val lottieAnimationView: LottieAnimationView? = ViewBindings.a(i, root)
        return if (lottieAnimationView != null) {
            // Each step sets i before its lookup, so when a lookup yields null, i still holds the
            // id that failed.
            i = R.id.user_profile_back
            val imageView: AppCompatImageView? = ViewBindings.a(i, root)
            if (imageView != null) {
                i = R.id.user_profile_overlay
                val view1: View? = ViewBindings.a(i, root)
                if (view1 != null) {
                    i = R.id.user_profile_bio
                    val textView: TextView? = ViewBindings.a(i, root)
                    if (textView != null) {
                        i = R.id.user_profile_bio_iv
                        val imageView2: ImageView? = ViewBindings.a(i, root)
                        if (imageView2 != null) {
                            i = R.id.user_profile_sheet
                            val view2: ConstraintLayout? = ViewBindings.a(i, root)
                            if (view2 != null) {
                                i = R.id.user_profile_content_parent
                                val view3: CoordinatorLayout? = ViewBindings.a(i, root)
                                if (view3 != null) {
                                    i = R.id.user_profile_followers_count
                                    val textView2: TextView? = ViewBindings.a(i, root)
                                    if (textView2 != null) {
                                        i = R.id.user_profile_following_count
                                        val textView3: TextView? = ViewBindings.a(i, root)
                                        if (textView3 != null) {
                                            i = R.id.user_profile_follower_ll
                                            val view4: LinearLayout? = ViewBindings.a(i, root)
                                            if (view4 != null) {
                                                i = R.id.user_profile_follow_button
                                                val textView4: TextView? = ViewBindings.a(i, root)
                                                if (textView4 != null) {
                                                    i = R.id.user_profile_follow_ll
                                                    val view5: LinearLayout? = ViewBindings.a(i, root)
                                                    if (view5 != null) {
                                                        i = R.id.user_profile_header
                                                        val headerView: View? = ViewBindings.a(i, root)
                                                        if (headerView != null) {
                                                            i = R.id.user_profile_list
                                                            val view6: CustomRecyclerView? = ViewBindings.a(i, root)
                                                            if (view6 != null) {
                                                                i = R.id.user_profile_name
                                                                val textView6: TextView? = ViewBindings.a(i, root)
                                                                if (textView6 != null) {
                                                                    i = R.id.user_profile_title
                                                                    val textView7: TextView? = ViewBindings.a(i, root)
                                                                    if (textView7 != null) {
                                                                        i = R.id.user_profile_pic
                                                                        val view7: ShapeableImageView? = ViewBindings.a(i, root)
                                                                        if (view7 != null) {
                                                                            // The root is cast rather than looked up. If the
                                                                            // layout's root is not a ConstraintLayout, this
                                                                            // throws ClassCastException instead of the
                                                                            // missing-view NullPointerException.
                                                                            val view8: ConstraintLayout = root as ConstraintLayout
                                                                            i = R.id.user_profile_share
                                                                            val imageView3: AppCompatImageView? = ViewBindings.a(i, root)
                                                                            if (imageView3 != null) {
                                                                                // The empty-list view is the last id checked. A
                                                                                // layout that lacks several of these views reports
                                                                                // only the first one missing in this order.
                                                                                i = R.id.user_profile_list_empty
                                                                                val imageView4: View? = ViewBindings.a(i, root)
                                                                                if (imageView4 != null) {
                                                                                    // The arguments follow the binding constructor's
                                                                                    // parameter order with the root first. Swapping two
                                                                                    // views of the same type, such as the TextViews,
                                                                                    // would still compile but would wire the wrong
                                                                                    // views.
                                                                                    return UserProfileBinding(view8,
                                                                                        imageView,
                                                                                        view1,
                                                                                        textView,
                                                                                        imageView2,
                                                                                        view2,
                                                                                        view3,
                                                                                        textView2,
                                                                                        textView3,
                                                                                        view4,
                                                                                        textView4,
                                                                                        view5,
                                                                                        headerView,
                                                                                        view6,
                                                                                        textView6,
                                                                                        textView7,
                                                                                        view7,
                                                                                        imageView3,
                                                                                        imageView4)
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
                        }
                    }
                }
            }
            // Reached when any lookup after the first yields null. For example, if
            // user_profile_bio is absent, i is R.id.user_profile_bio, and the message is "Missing
            // required view with ID: " followed by that id's full name in the package:type/entry
            // form that getResourceName returns.
            val missingId = root.resources.getResourceName(i).let {
                "Missing required view with ID: $it"
            }
            // Every missing view raises the same exception type, so callers can tell which view
            // failed only from the message.
            throw NullPointerException(missingId)
        } else {
            // Reached only when the profile_lottie lookup yields null, so i still holds
            // R.id.profile_lottie.
            val missingId = root.resources.getResourceName(i).let {
                "Missing required view with ID: $it"
            }
            throw NullPointerException(missingId)
        }
    }

    /**
     * invoke keeps no state between calls, so this single instance can serve every inflation.
     */
    companion object {
        /** Shared instance. */
        public val inflater: ProfileBindingInflater = ProfileBindingInflater()
    }
}
