/*
 * Inflates a layout resource and builds an ActivityRaffleBinding by looking up each required child
 * view by id in a fixed order. Each lookup runs only if every earlier one succeeded, and currentId
 * always holds the id being searched. When any lookup returns null, the nesting unwinds and the
 * method throws a NullPointerException that names that id's resource. The root view is not looked
 * up: it is cast to ConstraintLayout and passed to the binding as its root.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valnetec.cooking.databinding.ActivityRaffleBinding
import eightbitlab.com.blurview.BlurView

class RaffleBindingInflater {

  /**
   * Invoked like a function on an instance. It returns only a binding whose fields are all
   * non-null, or it throws.
   */
  operator fun invoke(inflater: LayoutInflater): ActivityRaffleBinding {
    // With a null parent and attachToRoot false, inflate returns the new root itself, not attached
    // to anything. Whoever uses the binding must place the root in a window or parent.
    val view = inflater.inflate(2131558450, null, false)
    // currentId must be updated right before each lookup. The failure path at the end reads it to
    // report which id was missing, so reordering a lookup without moving its assignment would
    // misreport the id.
    var currentId = 2131363355
    val textView = view.findViewById<TextView>(currentId)
    // A null result skips every later lookup, so only the first absent id is reported, even if
    // later views are also missing.
    if (textView != null) {
      currentId = 2131363356
      val appCompatImageView = view.findViewById<AppCompatImageView>(currentId)
      if (appCompatImageView != null) {
        currentId = 2131363357
        // Typed only as View, so a view of any class with this id passes the check.
        val constraintLayout = view.findViewById<View>(currentId)
        if (constraintLayout != null) {
          currentId = 2131363358
          val frameLayout = view.findViewById<FrameLayout>(currentId)
          if (frameLayout != null) {
            currentId = 2131363359
            val linearLayout = view.findViewById<LinearLayout>(currentId)
            if (linearLayout != null) {
              currentId = 2131363360
              val textView2 = view.findViewById<TextView>(currentId)
              if (textView2 != null) {
                currentId = 2131363361
                val linearLayout2 = view.findViewById<ConstraintLayout>(currentId)
                if (linearLayout2 != null) {
                  currentId = 2131363362
                  val coordinatorLayout = view.findViewById<CoordinatorLayout>(currentId)
                  if (coordinatorLayout != null) {
                    currentId = 2131363363
                    val frameLayout2 = view.findViewById<FrameLayout>(currentId)
                    if (frameLayout2 != null) {
                      currentId = 2131363364
                      val frameLayout3 = view.findViewById<FrameLayout>(currentId)
                      if (frameLayout3 != null) {
                        currentId = 2131363365
                        val textView3 = view.findViewById<TextView>(currentId)
                        if (textView3 != null) {
                          currentId = 2131363366
                          val textView4 = view.findViewById<TextView>(currentId)
                          if (textView4 != null) {
                            currentId = 2131363367
                            val textView5 = view.findViewById<TextView>(currentId)
                            if (textView5 != null) {
                              currentId = 2131363368
                              val textView6 = view.findViewById<TextView>(currentId)
                              if (textView6 != null) {
                                currentId = 2131363369
                                val frameLayout4 = view.findViewById<FrameLayout>(currentId)
                                if (frameLayout4 != null) {
                                  // Unlike the children, a root of the wrong class fails here with
                                  // a ClassCastException instead of the NullPointerException
                                  // below.
                                  val constraintLayout1 = view as ConstraintLayout
                                  currentId = 2131363371
                                  // Lookups continue after the root cast, searching the hierarchy
                                  // under the same root.
                                  val imageView = view.findViewById<ImageView>(currentId)
                                  if (imageView != null) {
                                    currentId = 2131363372
                                    val textView7 = view.findViewById<TextView>(currentId)
                                    if (textView7 != null) {
                                      currentId = 2131363373
                                      val linearLayout3 = view.findViewById<LinearLayout>(currentId)
                                      if (linearLayout3 != null) {
                                        currentId = 2131363374
                                        val textView8 = view.findViewById<TextView>(currentId)
                                        if (textView8 != null) {
                                          currentId = 2131363375
                                          // The BlurView is only located here. Its blur setup is
                                          // not configured in this method.
                                          val blurView = view.findViewById<BlurView>(currentId)
                                          if (blurView != null) {
                                            currentId = 2131363376
                                            val imageView2 =
                                                view.findViewById<ImageView>(currentId)
                                            if (imageView2 != null) {
                                              currentId = 2131363377
                                              val textView9 = view.findViewById<TextView>(currentId)
                                              if (textView9 != null) {
                                                currentId = 2131363378
                                                val textView10 =
                                                    view.findViewById<TextView>(currentId)
                                                if (textView10 != null) {
                                                  currentId = 2131363379
                                                  val textView11 =
                                                      view.findViewById<TextView>(currentId)
                                                  if (textView11 != null) {
                                                    currentId = 2131363380
                                                    val imageView3 =
                                                        view.findViewById<ImageView>(currentId)
                                                    if (imageView3 != null) {
                                                      currentId = 2131363381
                                                      val textView12 =
                                                          view.findViewById<TextView>(currentId)
                                                      // This is the last check. The binding is built only
                                                      // after all earlier lookups succeeded.
                                                      if (textView12 != null) {
                                                        // Arguments are positional, so their order must
                                                        // match the binding constructor's parameter order,
                                                        // with the root first.
                                                        return ActivityRaffleBinding(
                                                            constraintLayout1,
                                                            textView, appCompatImageView,
                                                            constraintLayout, frameLayout, linearLayout,
                                                            textView2, linearLayout2, coordinatorLayout,
                                                            frameLayout2, frameLayout3, textView3,
                                                            textView4, textView5, textView6,
                                                            frameLayout4,
                                                            imageView, textView7,
                                                            textView8, blurView,
                                                            imageView2, textView9, textView10,
                                                            textView11,
                                                            imageView3, textView12,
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
    // Reached only when some lookup returned null. For example, if no view has id 2131363360,
    // currentId still holds 2131363360 and the message names that resource. getResourceName gives
    // the package:type/entry form and itself throws Resources.NotFoundException for an unknown id.
    val resourceName = view.resources.getResourceName(currentId)
    // Throwing rather than returning a partly bound object means callers never receive a binding
    // with null views.
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }
}
