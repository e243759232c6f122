/*
 * Dialog fragment that shows one announcement image, loaded from a path relative to the app base
 * URL, plus a close button. The creator sets imageUrl, deeplink and clickHandler before showing
 * it. onCreateView builds the binding by hand, onViewCreated loads the image and attaches both
 * click handlers, and onDestroyView drops the binding. onResume makes the window full width with
 * wrap-content height, and onStart gives it a transparent background.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.MyApp
import com.google.android.material.imageview.ShapeableImageView
import actions.ClickAction
import bridge.DispatchHandler
import clicks.onClick
import com.valnetec.cooking.databinding.AnnouncementDialogBinding
import imageloading.ImageLoadCallback
import images.loadImage
import app.ui.listeners.ClickDispatcher
import providers.LazyProvider

class AnnouncementDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!,
     * so it relies on onCreateView having succeeded.
     */
    var binding: AnnouncementDialogBinding? = null
    /**
     * Appended to MyApp.baseUrl in onViewCreated, so it must be set before the dialog's view is
     * created.
     */
    var imageUrl: String? = null
    var deeplink: String? = null
    var clickHandler: DispatchHandler? = null
    val lazyDependency: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyProvider(this, 13))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558530, container, false)
        // id tracks the view currently being looked up, so when a lookup fails the exception names
        // the resource that was missing.
        var id = 2131362044
        val close = ViewBindings.findChildViewById<ImageView>(view, 2131362044)
        if (close != null) {
            id = 2131362045
            val image = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362045)
            if (image != null) {
                val root = view as ConstraintLayout
                binding = AnnouncementDialogBinding(root, close, image, 0)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no references to views that have been destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = binding!!.imageView as ShapeableImageView
        // Loading starts only after the binding exists; the image click and close click handlers
        // are attached right after.
        imageView.loadImage(MyApp.baseUrl + imageUrl, onLoaded = ImageLoadCallback(this, 10))
        (binding!!.imageView as ShapeableImageView).onClick(ClickAction(this, 5))
        (binding!!.close as ImageView).setOnClickListener(ClickDispatcher(this, 7))
    }
}
