/*
 * Builds the account screen's view binding by inflating one layout and looking up its required
 * child views by resource ID in a fixed order. Each lookup sits inside the previous one's null
 * check, so the first missing view stops the chain. The id variable always holds the ID of the
 * lookup in progress, and the trailing error uses it to name the missing view. Views that pass are
 * handed to the ActivityAccountBinding constructor in its parameter order, while some lookups only
 * confirm that a view exists. Because the object is also a function type, it can be passed
 * wherever a (LayoutInflater) -> ActivityAccountBinding is expected.
 */
package app.account

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.databinding.ActivityAccountBinding
import com.valnetec.cooking.utils.ui.CocoTextView
import com.google.android.material.imageview.ShapeableImageView
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

/**
 * Holds no fields, so each invoke inflates a fresh view tree and returns a new binding, and
 * nothing carries over between calls or between screens that share this single instance.
 */
object ActivityAccountInflater : (LayoutInflater) -> ActivityAccountBinding {
    /**
     * Returns only when every lookup succeeds and otherwise throws, so a caller never receives a
     * partly filled binding.
     */
    override fun invoke(inflater: LayoutInflater): ActivityAccountBinding {
        // Inflates with no parent and attachToRoot false, so the root is not added to any
        // ViewGroup here and the caller attaches it. Layout params on the layout's root element
        // are not resolved against a parent at this point.
        val view = inflater.inflate(2131558429, null, false)
        // This is a second name for the same inflated view. Every lookup searches under it, and
        // the final constructor call casts it.
        val rootView = view
        // Starts equal to the first lookup's ID, so the error still names the right view if the
        // very first lookup fails. Every later step overwrites it just before its own lookup.
        var id = 2131361860
        // findChildViewById searches the views under the root and returns null when none has the
        // ID. A view that exists with an incompatible type fails the cast with ClassCastException
        // and never reaches the missing-view error. This reference becomes the binding's second
        // argument.
        val headerIcon = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361860) as AppCompatImageView?
        if (headerIcon != null) {
            // Each step sets id first and then looks up. If those two lines were swapped, a
            // missing view would be reported under the previous view's name.
            id = 2131361861
            // Cast to plain View, so any view type with this ID passes. It becomes the binding's
            // third argument.
            val overlay = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361861) as View?
            if (overlay != null) {
                id = 2131361862
                // This TextView must exist for inflation to succeed, but the result is only
                // null-checked and no reference to it is passed to the binding.
                if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361862) as TextView?) != null) {
                    // From here on, every step follows the same pattern: update id, look up, then
                    // either continue deeper or fall through to the error.
                    id = 2131361863
                    // Must be an AppCompatEditText or a subclass of it. It becomes the fourth
                    // binding argument.
                    val firstInput = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361863) as AppCompatEditText?
                    if (firstInput != null) {
                        id = 2131361864
                        // Another view that is required only to exist as a TextView. Its reference
                        // goes nowhere.
                        if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361864) as TextView?) != null) {
                            id = 2131361865
                            // Must be a ConstraintLayout. It becomes the binding's fifth argument.
                            val footer = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361865) as ConstraintLayout?
                            if (footer != null) {
                                id = 2131361866
                                // Must be a NestedScrollView. It becomes the sixth argument.
                                val scrollView = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361866) as NestedScrollView?
                                if (scrollView != null) {
                                    id = 2131361867
                                    // Presence check only. A missing view here makes the error
                                    // report this ID.
                                    if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361867) as TextView?) != null) {
                                        id = 2131361868
                                        // Cast to ImageView, so any ImageView subclass,
                                        // AppCompatImageView included, passes. It becomes the
                                        // seventh argument.
                                        val countryFlag = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361868) as ImageView?
                                        if (countryFlag != null) {
                                            id = 2131361869
                                            // Any TextView or subclass passes. It becomes the
                                            // eighth argument.
                                            val countryName = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361869) as TextView?
                                            if (countryName != null) {
                                                id = 2131361870
                                                // Presence check only, with the TextView type still
                                                // enforced by the cast.
                                                if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361870) as TextView?) != null) {
                                                    id = 2131361871
                                                    // Becomes the ninth binding argument.
                                                    val firstLabel = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361871) as TextView?
                                                    if (firstLabel != null) {
                                                        id = 2131361872
                                                        // A second AppCompatEditText, which becomes the
                                                        // tenth argument.
                                                        val secondInput = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361872) as AppCompatEditText?
                                                        if (secondInput != null) {
                                                            id = 2131361873
                                                            // Required TextView that is checked and not kept.
                                                            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361873) as TextView?) != null) {
                                                                id = 2131361874
                                                                // Required TextView that is checked and not kept.
                                                                // Two such checks in a row still each update id
                                                                // first, so either one can be the one reported.
                                                                if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361874) as TextView?) != null) {
                                                                    id = 2131361875
                                                                    // Must be a RecyclerView. It becomes the eleventh
                                                                    // argument.
                                                                    val firstList = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361875) as RecyclerView?
                                                                    if (firstList != null) {
                                                                        id = 2131361876
                                                                        // Cast to plain View like the overlay, so its type
                                                                        // is not constrained. It becomes the twelfth
                                                                        // argument.
                                                                        val divider = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361876) as View?
                                                                        if (divider != null) {
                                                                            id = 2131361877
                                                                            // Becomes the thirteenth argument and must be an
                                                                            // AppCompatEditText.
                                                                            val thirdInput = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361877) as AppCompatEditText?
                                                                            if (thirdInput != null) {
                                                                                id = 2131361879
                                                                                // Presence check only. The error reports whichever
                                                                                // ID was set last, never one that was skipped.
                                                                                if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361879) as TextView?) != null) {
                                                                                    id = 2131361880
                                                                                    // Becomes the fourteenth argument.
                                                                                    val fourthInput = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361880) as AppCompatEditText?
                                                                                    if (fourthInput != null) {
                                                                                        id = 2131361881
                                                                                        // Required TextView with no reference kept.
                                                                                        if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361881) as TextView?) != null) {
                                                                                            id = 2131361882
                                                                                            // Required TextView with no reference kept.
                                                                                            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361882) as TextView?) != null) {
                                                                                                id = 2131361883
                                                                                                // Checked as a LinearLayout, so a different
                                                                                                // container type under this ID throws
                                                                                                // ClassCastException. Only its presence matters
                                                                                                // afterwards.
                                                                                                if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361883) as LinearLayout?) != null) {
                                                                                                    id = 2131361884
                                                                                                    // Required TextView with no reference kept.
                                                                                                    if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361884) as TextView?) != null) {
                                                                                                        id = 2131361885
                                                                                                        // Must be a Material Components ShapeableImageView.
                                                                                                        // It becomes the fifteenth argument.
                                                                                                        val avatarImage = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361885) as ShapeableImageView?
                                                                                                        if (avatarImage != null) {
                                                                                                            id = 2131361886
                                                                                                            // Becomes the sixteenth argument.
                                                                                                            val secondLabel = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361886) as TextView?
                                                                                                            if (secondLabel != null) {
                                                                                                                id = 2131361887
                                                                                                                // Becomes the seventeenth argument.
                                                                                                                val thirdLabel = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361887) as TextView?
                                                                                                                if (thirdLabel != null) {
                                                                                                                    id = 2131361888
                                                                                                                    // Becomes the eighteenth argument.
                                                                                                                    val fourthLabel = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361888) as TextView?
                                                                                                                    if (fourthLabel != null) {
                                                                                                                        id = 2131361889
                                                                                                                        // Must be a CocoTextView, not merely any TextView,
                                                                                                                        // yet only its presence is used.
                                                                                                                        if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361889) as CocoTextView?) != null) {
                                                                                                                            id = 2131361890
                                                                                                                            // Required TextView with no reference kept.
                                                                                                                            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361890) as TextView?) != null) {
                                                                                                                                id = 2131361891
                                                                                                                                // Required TextView with no reference kept.
                                                                                                                                if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361891) as TextView?) != null) {
                                                                                                                                    id = 2131361892
                                                                                                                                    // Second RecyclerView, which becomes the nineteenth
                                                                                                                                    // argument.
                                                                                                                                    val secondList = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361892) as RecyclerView?
                                                                                                                                    if (secondList != null) {
                                                                                                                                        id = 2131361893
                                                                                                                                        // Presence check only.
                                                                                                                                        if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361893) as TextView?) != null) {
                                                                                                                                            id = 2131361894
                                                                                                                                            // Becomes the twentieth argument.
                                                                                                                                            val fifthInput = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361894) as AppCompatEditText?
                                                                                                                                            if (fifthInput != null) {
                                                                                                                                                id = 2131361895
                                                                                                                                                // The next three lookups are presence checks only.
                                                                                                                                                // Each one still updates id first.
                                                                                                                                                if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361895) as TextView?) != null) {
                                                                                                                                                    id = 2131361896
                                                                                                                                                    if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361896) as TextView?) != null) {
                                                                                                                                                        id = 2131361897
                                                                                                                                                        if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361897) as TextView?) != null) {
                                                                                                                                                            id = 2131361898
                                                                                                                                                            // Third RecyclerView, which becomes the twenty-first
                                                                                                                                                            // argument.
                                                                                                                                                            val thirdList = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361898) as RecyclerView?
                                                                                                                                                            if (thirdList != null) {
                                                                                                                                                                id = 2131361899
                                                                                                                                                                // Becomes the twenty-second argument.
                                                                                                                                                                val sixthInput = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361899) as AppCompatEditText?
                                                                                                                                                                if (sixthInput != null) {
                                                                                                                                                                    id = 2131361900
                                                                                                                                                                    // Any ImageView type passes. It becomes the
                                                                                                                                                                    // twenty-third argument.
                                                                                                                                                                    val usernameCheckIcon = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361900) as ImageView?
                                                                                                                                                                    if (usernameCheckIcon != null) {
                                                                                                                                                                        id = 2131361901
                                                                                                                                                                        // Becomes the twenty-fourth argument.
                                                                                                                                                                        val usernameCheckText = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361901) as TextView?
                                                                                                                                                                        if (usernameCheckText != null) {
                                                                                                                                                                            id = 2131361902
                                                                                                                                                                            // Required TextView with no reference kept.
                                                                                                                                                                            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361902) as TextView?) != null) {
                                                                                                                                                                                id = 2131361903
                                                                                                                                                                                if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361903) as TextView?) != null) {
                                                                                                                                                                                    // The ID literals are only looked up and never
                                                                                                                                                                                    // compared, so the order of lookups, not the size of
                                                                                                                                                                                    // the IDs, decides which missing view is reported
                                                                                                                                                                                    // first.
                                                                                                                                                                                    id = 2131363120
                                                                                                                                                                                    // Cast to EditText, which is looser than the
                                                                                                                                                                                    // AppCompatEditText casts above because an
                                                                                                                                                                                    // AppCompatEditText also passes. It becomes the
                                                                                                                                                                                    // twenty-fifth argument.
                                                                                                                                                                                    val phoneInput = ViewBindings.findChildViewById<android.view.View>(rootView, 2131363120) as EditText?
                                                                                                                                                                                    if (phoneInput != null) {
                                                                                                                                                                                        id = 2131363121
                                                                                                                                                                                        // Becomes the twenty-sixth argument.
                                                                                                                                                                                        val phoneLabel = ViewBindings.findChildViewById<android.view.View>(rootView, 2131363121) as TextView?
                                                                                                                                                                                        if (phoneLabel != null) {
                                                                                                                                                                                            id = 2131363122
                                                                                                                                                                                            // Must be the country code picker widget's own
                                                                                                                                                                                            // class. It becomes the twenty-seventh and last
                                                                                                                                                                                            // argument.
                                                                                                                                                                                            val countryCodePicker = ViewBindings.findChildViewById<android.view.View>(rootView, 2131363122) as CountryCodePicker?
                                                                                                                                                                                            if (countryCodePicker != null) {
                                                                                                                                                                                                // The arguments are positional: the root cast to
                                                                                                                                                                                                // ConstraintLayout, then the 26 kept views in lookup
                                                                                                                                                                                                // order, which must match the constructor's
                                                                                                                                                                                                // parameter order. A root of another type throws
                                                                                                                                                                                                // ClassCastException here.
                                                                                                                                                                                                return ActivityAccountBinding(
                                                                                                                                                                                                    rootView as ConstraintLayout,
                                                                                                                                                                                                    headerIcon,
                                                                                                                                                                                                    overlay,
                                                                                                                                                                                                    firstInput,
                                                                                                                                                                                                    footer,
                                                                                                                                                                                                    scrollView,
                                                                                                                                                                                                    countryFlag,
                                                                                                                                                                                                    countryName,
                                                                                                                                                                                                    firstLabel,
                                                                                                                                                                                                    secondInput,
                                                                                                                                                                                                    firstList,
                                                                                                                                                                                                    divider,
                                                                                                                                                                                                    thirdInput,
                                                                                                                                                                                                    fourthInput,
                                                                                                                                                                                                    avatarImage,
                                                                                                                                                                                                    secondLabel,
                                                                                                                                                                                                    thirdLabel,
                                                                                                                                                                                                    fourthLabel,
                                                                                                                                                                                                    secondList,
                                                                                                                                                                                                    fifthInput,
                                                                                                                                                                                                    thirdList,
                                                                                                                                                                                                    sixthInput,
                                                                                                                                                                                                    usernameCheckIcon,
                                                                                                                                                                                                    usernameCheckText,
                                                                                                                                                                                                    phoneInput,
                                                                                                                                                                                                    phoneLabel,
                                                                                                                                                                                                    countryCodePicker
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
        // Reached only when some lookup returned null, and id then holds that lookup's ID.
        // Example: if the views with IDs 2131361860 and 2131361861 are found but 2131361862 is
        // not, id is 2131361862 and its resource name goes into the message. getResourceName
        // throws Resources.NotFoundException for an ID the resources do not know.
        val name = view.resources.getResourceName(id)
        // The message is the fixed prefix followed by the full resource name in package:type/entry
        // form.
        throw NullPointerException("Missing required view with ID: " + name)
    }
}
