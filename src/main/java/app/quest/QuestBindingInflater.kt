/*
 * Inflates fragment_quest and checks that each required view id is present before building the
 * FragmentQuestBinding. It can attach the root to the parent. The class itself is the inflate
 * function, so a caller passes the shared BINDING_INFLATER instead of writing a lambda. The
 * lookups run in layout order, and the first id that is not found throws a NullPointerException
 * naming its resource. Only when every lookup succeeds is FragmentQuestBinding.bind called on the
 * same root.
 */
package app.quest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.FragmentQuestBinding
import com.google.android.material.imageview.ShapeableImageView
import io.flutter.embedding.android.FlutterView

/**
 * Implements the three-argument function type, so an instance can stand wherever an inflate-style
 * binding factory is expected. The parameter names are carried in the type.
 */
internal class QuestBindingInflater : (@kotlin.ParameterName("inflater") LayoutInflater, @kotlin.ParameterName("parent") ViewGroup?, @kotlin.ParameterName("attachToParent") Boolean) -> FragmentQuestBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentQuestBinding {
        // Inflates with attachToRoot set to false even when attaching. The parent then only
        // supplies layout params, and the call returns the layout's own root rather than the
        // parent.
        val root = inflater.inflate(R.layout.fragment_quest, parent, false)
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true. A null parent makes !!
            // throw here, before any id lookup.
            parent!!.addView(root)
        }
        // Each lookup searches root's descendants for the id. A null result goes to missingId,
        // which always throws, so the elvis branch never yields a value.
        val listQuest = ViewBindings.findChildViewById<RecyclerView>(root, R.id.list_quest)
            ?: root.missingId(R.id.list_quest)
        val lotteryId = ViewBindings.findChildViewById<FlutterView>(root, R.id.lotteryId)
            ?: root.missingId(R.id.lotteryId)
        val lottery = ViewBindings.findChildViewById<FrameLayout>(root, R.id.lottery)
            ?: root.missingId(R.id.lottery)
        val lotteryButtonJoin = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lotteryButtonJoin)
            ?: root.missingId(R.id.lotteryButtonJoin)
        val lotteryButtonCheck = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lotteryButtonCheck)
            ?: root.missingId(R.id.lotteryButtonCheck)
        // Required by the layout but not kept in the binding
        ViewBindings.findChildViewById<ImageView>(root, R.id.imgLottery)
            ?: root.missingId(R.id.imgLottery)
        ViewBindings.findChildViewById<TextView>(root, R.id.textLotteryTitle)
            ?: root.missingId(R.id.textLotteryTitle)
        val lotteryButtonJoinIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.lotteryButtonJoinIcon)
            ?: root.missingId(R.id.lotteryButtonJoinIcon)
        val lotteryButtonJoinTitle = ViewBindings.findChildViewById<TextView>(root, R.id.lotteryButtonJoinTitle)
            ?: root.missingId(R.id.lotteryButtonJoinTitle)
        val lotteryButtonJoinDes = ViewBindings.findChildViewById<TextView>(root, R.id.lotteryButtonJoinDes)
            ?: root.missingId(R.id.lotteryButtonJoinDes)
        val lotteryButtonJoinImg = ViewBindings.findChildViewById<ShapeableImageView>(root, R.id.lotteryButtonJoinImg)
            ?: root.missingId(R.id.lotteryButtonJoinImg)
        val lotteryButtonCheckLottery = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lotteryButtonCheckLottery)
            ?: root.missingId(R.id.lotteryButtonCheckLottery)
        ViewBindings.findChildViewById<ImageView>(root, R.id.lotteryButtonCheckIcon)
            ?: root.missingId(R.id.lotteryButtonCheckIcon)
        ViewBindings.findChildViewById<TextView>(root, R.id.lotteryButtonCheckTitle)
            ?: root.missingId(R.id.lotteryButtonCheckTitle)
        val img = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.img)
            ?: root.missingId(R.id.img)
        val main = ViewBindings.findChildViewById<MotionLayout>(root, R.id.main)
            ?: root.missingId(R.id.main)
        val bgLightFading = ViewBindings.findChildViewById<View>(root, R.id.bg_light_fading)
            ?: root.missingId(R.id.bg_light_fading)
        val lotteryButtonPointSayHi = ViewBindings.findChildViewById<LinearLayout>(root, R.id.lotteryButtonPointSayHi)
            ?: root.missingId(R.id.lotteryButtonPointSayHi)
        ViewBindings.findChildViewById<ImageView>(root, R.id.imgLotteryPoint)
            ?: root.missingId(R.id.imgLotteryPoint)
        ViewBindings.findChildViewById<TextView>(root, R.id.textLotteryPointTitle)
            ?: root.missingId(R.id.textLotteryPointTitle)
        ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.offerAnimationView)
            ?: root.missingId(R.id.offerAnimationView)
        // Reached only after every lookup above found its view. bind receives the same root that
        // was inflated and possibly attached above.
        return FragmentQuestBinding.bind(root)
    }

    /**
     * Returning Nothing lets this sit on the right of ?: in each lookup. The message carries the
     * full resource name, e.g. "Missing required view with ID: com.valnetec.cooking:id/list_quest".
     */
    private fun View.missingId(id: Int): Nothing {
        // Resolves the id through the view's own resources, giving a name such as package:id/entry
        // instead of a bare integer.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        /**
         * A single shared instance is enough because the class holds no fields. Each invoke works
         * only on its arguments.
         */
        val BINDING_INFLATER = QuestBindingInflater()
    }
}
