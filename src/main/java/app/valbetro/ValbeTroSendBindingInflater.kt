/*
 * Builds the view binding for the reward camera send screen. invoke inflates the layout without a
 * parent, looks up seven child views by ID, and throws on the first one that is missing. Each
 * lookup stores its ID in the shared id variable before searching, so missingId reports exactly
 * the view that was not found.
 */
package app.valbetro

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityRewardCameraSendBinding as ActivityValbeTroSendBinding
import com.flod.loadingbutton.LoadingButton

// Inflates activity_reward_camera_send and binds its views.
object ValbeTroSendBindingInflater : (LayoutInflater) -> ActivityValbeTroSendBinding {

    override fun invoke(inflater: LayoutInflater): ActivityValbeTroSendBinding {
        // With a null parent and attachToRoot false, the layout's own root is returned. It is
        // later cast to ConstraintLayout, and any other root type would throw ClassCastException.
        val rootView = inflater.inflate(R.layout.activity_reward_camera_send, null, false)

        var id: Int
        val backImage: AppCompatImageView?

        id = R.id.valbe_tro_back
        // findChildViewById searches the root's descendants and returns null when no view has this
        // ID.
        backImage = ViewBindings.findChildViewById(rootView, id)
        if (backImage == null) {
            missingId(rootView, id)
        }
        val previewImage: ImageView?

        id = R.id.valbe_tro_image
        previewImage = ViewBindings.findChildViewById(rootView, id)
        if (previewImage == null) {
            missingId(rootView, id)
        }
        val sendButton: LoadingButton?

        id = R.id.valbe_tro_preview_btn
        sendButton = ViewBindings.findChildViewById(rootView, id)
        if (sendButton == null) {
            missingId(rootView, id)
        }
        val sendLayout: TextView?

        id = R.id.sendLayout
        sendLayout = ViewBindings.findChildViewById(rootView, id)
        if (sendLayout == null) {
            missingId(rootView, id)
        }
        val titleText: TextView?

        id = R.id.valbe_tro_preview_rules
        titleText = ViewBindings.findChildViewById(rootView, id)
        if (titleText == null) {
            missingId(rootView, id)
        }
        val topLayout: ImageView?

        id = R.id.topLayout
        topLayout = ViewBindings.findChildViewById(rootView, id)
        if (topLayout == null) {
            missingId(rootView, id)
        }
        val uploadImage: ImageView?

        id = R.id.valbe_tro_resize
        uploadImage = ViewBindings.findChildViewById(rootView, id)
        if (uploadImage == null) {
            missingId(rootView, id)
        }

        return ActivityValbeTroSendBinding(
            rootView as ConstraintLayout,
            backImage,
            previewImage,
            sendButton,
            titleText,
            uploadImage
        )
    }

    /**
     * Returns Nothing because it always throws, which lets the compiler treat each checked view as
     * non-null after its if. The message carries the resource name in package:type/entry form.
     * getResourceName itself throws Resources.NotFoundException for an unknown ID.
     */
    private fun missingId(rootView: View, id: Int): Nothing {
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
