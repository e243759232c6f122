/*
 * Inflates the reward camera fragment layout and resolves every required child view by id before
 * building a FragmentRewardCameraBinding from them. The object is itself a function of (inflater,
 * parent, attach), so it can be handed to any code that expects such a binding factory. Lookups
 * run in a fixed order, and each one is reached only if the one before it found its view. rootId
 * is set to the id about to be searched, so when a lookup returns null, control falls out of the
 * nested ifs to a single throw that names that id. The four quest icons are resolved inside the
 * constructor call instead, each with its own throw and message.
 */
package app.valbetro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.utils.ui.CocoTextView
import com.valnetec.cooking.databinding.FragmentRewardCameraBinding

/**
 * Stateless singleton implementing the three-argument function type, so calling it runs invoke. It
 * holds no fields, so one instance can be reused for every inflation.
 */
object FragmentValbeTroInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> FragmentRewardCameraBinding {

    /**
     * Either returns a binding whose views were all found, or throws NullPointerException; it
     * never returns a partly filled binding. Precondition: parent must be non-null whenever
     * attachToParent is true.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRewardCameraBinding {
        // Always inflates with attachToParent set to false. The parent, when given, only supplies
        // layout params for the root, and the returned view is the layout root itself rather than
        // the parent.
        val root = inflater.inflate(
            R.layout.fragment_reward_camera,
            parent,
            false
        )
        // Attaching is done by hand here so the caller's flag is still honoured. The !! throws
        // NullPointerException if true is passed with a null parent. The root is added before any
        // lookup, so a later missing-view throw leaves the root already attached to the parent.
        if (attachToParent) parent!!.addView(root)
        // rootId is overwritten before every lookup so the final throw reports exactly the id that
        // failed. Example: if shutter_area is found but preview_container is not, rootId already
        // holds preview_container when its if fails, and the message ends with that id's resource
        // name.
        var rootId = R.id.shutter_area
        // ViewBindings.findChildViewById searches the descendants of root through its children,
        // not root itself, and returns null when no view has the id.
        val shutterArea = ViewBindings.findChildViewById<View>(root, rootId)
        // Each nested if stands for one required view. A null at any depth skips every later
        // lookup and drops straight to the throw after the nesting.
        if (shutterArea != null) {
            rootId = R.id.preview_container
            val previewContainer = ViewBindings.findChildViewById<FrameLayout>(root, rootId)
            if (previewContainer != null) {
                rootId = R.id.capture_dim
                val captureDim = ViewBindings.findChildViewById<View>(root, rootId)
                if (captureDim != null) {
                    rootId = R.id.capture_overlay_title
                    // The numbered capture names below only reflect lookup order; the ids they
                    // hold are the ones passed in each call.
                    val captureOne = ViewBindings.findChildViewById<TextView>(root, rootId)
                    if (captureOne != null) {
                        rootId = R.id.capture_overlay_settings
                        val captureTwo = ViewBindings.findChildViewById<AppCompatImageView>(root, rootId)
                        if (captureTwo != null) {
                            rootId = R.id.capture_overlay_subtitle
                            val captureThree = ViewBindings.findChildViewById<LinearLayout>(root, rootId)
                            if (captureThree != null) {
                                rootId = R.id.capture_overlay_type
                                val captureFour = ViewBindings.findChildViewById<TextView>(root, rootId)
                                if (captureFour != null) {
                                    rootId = R.id.challenge_banner
                                    val captureFive = ViewBindings.findChildViewById<ConstraintLayout>(root, rootId)
                                    if (captureFive != null) {
                                        rootId = R.id.cameraPreview
                                        // PreviewView is the CameraX view that displays the live
                                        // camera image, so the layout must declare exactly that
                                        // class under this id.
                                        val cameraPreview = ViewBindings.findChildViewById<PreviewView>(root, rootId)
                                        if (cameraPreview != null) {
                                            rootId = R.id.flashButton
                                            val flashButton =
                                                ViewBindings.findChildViewById<ImageView>(root, rootId)
                                            if (flashButton != null) {
                                                rootId = R.id.switchCameraButton
                                                val switchCameraButton =
                                                    ViewBindings.findChildViewById<ImageView>(root, rootId)
                                                if (switchCameraButton != null) {
                                                    // The three camera controls (flash, switch, capture)
                                                    // are resolved in a row as ImageView and then passed
                                                    // to the binding in the same order.
                                                    rootId = R.id.captureButton
                                                    val captureButton =
                                                        ViewBindings.findChildViewById<ImageView>(root, rootId)
                                                    if (captureButton != null) {
                                                        rootId = R.id.challenge_closeBtn
                                                        val closeButton =
                                                            ViewBindings.findChildViewById<AppCompatImageView>(root, rootId)
                                                        if (closeButton != null) {
                                                            rootId = R.id.cameraActions
                                                            val cameraActions =
                                                                ViewBindings.findChildViewById<ImageView>(root, rootId)
                                                            if (cameraActions != null) {
                                                                rootId = R.id.galleryButton
                                                                val galleryButton =
                                                                    ViewBindings.findChildViewById<AppCompatImageView>(root, rootId)
                                                                if (galleryButton != null) {
                                                                    rootId = R.id.cameraButton
                                                                    // The view with id cameraButton is stored as
                                                                    // initialCapture and passed to the binding in that
                                                                    // position.
                                                                    val initialCapture =
                                                                        ViewBindings.findChildViewById<ImageView>(root, rootId)
                                                                    if (initialCapture != null) {
                                                                        rootId = R.id.picture_result
                                                                        val pictureResult =
                                                                            ViewBindings.findChildViewById<ImageView>(root, rootId)
                                                                        if (pictureResult != null) {
                                                                            rootId =
                                                                                R.id.secondary_cooktime
                                                                            // The secondary_ text views from here on are all
                                                                            // required. A layout that lacks any one of them
                                                                            // fails the whole inflation rather than producing a
                                                                            // binding with nulls.
                                                                            val cooktimeOne =
                                                                                ViewBindings.findChildViewById<TextView>(root, rootId)
                                                                            if (cooktimeOne != null) {
                                                                                rootId =
                                                                                    R.id.secondary_html_description
                                                                                val descriptionOne =
                                                                                    ViewBindings.findChildViewById<TextView>(
                                                                                        root,
                                                                                        rootId
                                                                                    )
                                                                                if (descriptionOne != null) {
                                                                                    rootId =
                                                                                        R.id.secondary_html_description_2
                                                                                    val descriptionTwo =
                                                                                        ViewBindings.findChildViewById<TextView>(
                                                                                            root,
                                                                                            rootId
                                                                                        )
                                                                                    if (descriptionTwo != null) {
                                                                                        rootId =
                                                                                            R.id.secondary_recipe_html_title
                                                                                        val recipeTitle =
                                                                                            ViewBindings.findChildViewById<TextView>(
                                                                                                root,
                                                                                                rootId
                                                                                            )
                                                                                        if (recipeTitle != null) {
                                                                                            rootId =
                                                                                                R.id.secondary_recipe_name
                                                                                            // recipeName and recipeSteps are looked up as the
                                                                                            // app's CocoTextView type, not as plain TextView
                                                                                            // like the views before them.
                                                                                            val recipeName =
                                                                                                ViewBindings.findChildViewById<CocoTextView>(
                                                                                                    root,
                                                                                                    rootId
                                                                                                )
                                                                                            if (recipeName != null) {
                                                                                                rootId =
                                                                                                    R.id.secondary_recipe_steps
                                                                                                val recipeSteps =
                                                                                                    ViewBindings.findChildViewById<CocoTextView>(
                                                                                                        root,
                                                                                                        rootId
                                                                                                    )
                                                                                                // The last gated lookup. Only when all of the views
                                                                                                // above are present does construction of the binding
                                                                                                // begin.
                                                                                                if (recipeSteps != null) {
                                                                                                    // Constructor arguments are positional and must keep
                                                                                                    // the binding's parameter order; two views of the
                                                                                                    // same type swapped here would still compile but
                                                                                                    // wire the wrong views. The cast requires the
                                                                                                    // layout's root element to be a ConstraintLayout,
                                                                                                    // otherwise it throws ClassCastException. The quest
                                                                                                    // icons are looked up while the arguments are
                                                                                                    // evaluated, and their throws build their own
                                                                                                    // messages because rootId still holds
                                                                                                    // secondary_recipe_steps at that point.
                                                                                                    return FragmentRewardCameraBinding(
                                                                                                        root as ConstraintLayout,
                                                                                                        shutterArea,
                                                                                                        previewContainer,
                                                                                                        captureDim,
                                                                                                        captureOne,
                                                                                                        captureThree,
                                                                                                        captureFour,
                                                                                                        cameraPreview,
                                                                                                        flashButton,
                                                                                                        switchCameraButton,
                                                                                                        captureButton,
                                                                                                        closeButton,
                                                                                                        cameraActions,
                                                                                                        galleryButton,
                                                                                                        initialCapture,
                                                                                                        pictureResult,
                                                                                                        cooktimeOne,
                                                                                                        descriptionOne,
                                                                                                        descriptionTwo,
                                                                                                        recipeTitle,
                                                                                                        recipeName,
                                                                                                        recipeSteps,
                                                                                                        ViewBindings.findChildViewById<ImageView>(
                                                                                                            root,
                                                                                                            R.id.quest_1_icon
                                                                                                        )
                                                                                                            ?: throw NullPointerException(
                                                                                                                "Missing required view with ID: " +
                                                                                                                    root.resources.getResourceName(
                                                                                                                        R.id.quest_1_icon
                                                                                                                    )
                                                                                                            ),
                                                                                                        ViewBindings.findChildViewById<ImageView>(
                                                                                                            root,
                                                                                                            R.id.quest_2_icon
                                                                                                        )
                                                                                                            ?: throw NullPointerException(
                                                                                                                "Missing required view with ID: " +
                                                                                                                    root.resources.getResourceName(
                                                                                                                        R.id.quest_2_icon
                                                                                                                    )
                                                                                                            ),
                                                                                                        ViewBindings.findChildViewById<ImageView>(
                                                                                                            root,
                                                                                                            R.id.quest_3_icon
                                                                                                        )
                                                                                                            ?: throw NullPointerException(
                                                                                                                "Missing required view with ID: " +
                                                                                                                    root.resources.getResourceName(
                                                                                                                        R.id.quest_3_icon
                                                                                                                    )
                                                                                                            ),
                                                                                                        ViewBindings.findChildViewById<ImageView>(
                                                                                                            root,
                                                                                                            R.id.quest_4_icon
                                                                                                        )
                                                                                                            ?: throw NullPointerException(
                                                                                                                "Missing required view with ID: " +
                                                                                                                    root.resources.getResourceName(
                                                                                                                        R.id.quest_4_icon
                                                                                                                    )
                                                                                                            )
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
        // Reached only after some lookup returned null. getResourceName gives the full
        // package:type/entry form, so a missing flashButton yields a message ending in
        // ":id/flashButton" after the package name.
        throw NullPointerException(
            "Missing required view with ID: " +
                root.resources.getResourceName(rootId)
        )
    }
}
