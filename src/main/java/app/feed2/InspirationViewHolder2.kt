/*
 * Binds one inspiration card and adapts its layout to whether the hosting RecyclerView uses a
 * GridLayoutManager or another layout manager. Subclasses supply the views as nullable properties,
 * and every access is null-safe, so a layout that lacks a view just skips that step.
 * bindWithPayloads does the full bind and ends in bindLikes. When the last payload carries new
 * InspirationBase data, bindLikes is the only step that runs.
 */
package app.feed2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.setMargins
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import app.util.setImage
import app.util2.dpToPx
import app.util2.setGone as gone
import app.util2.setVisible as visible
import com.bumptech.glide.Glide
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.repo.InspirationBase
import java.text.DecimalFormat
import java.text.NumberFormat

abstract class InspirationViewHolder2(view: View) : ItemViewHolder(view) {

    /**
     * Each subclass must provide the abstract views, though any of them may be null. The open ones
     * default to null, so a subclass overrides only the views its layout has.
     */
    abstract val footerLayout: LinearLayout?
    abstract val likeContainer: LinearLayout?
    abstract val likeIcon: ImageView?
    abstract val likesLabel: TextView?
    abstract val imageView: ImageView?
    open val followLabel: TextView? = null
    abstract val nameView: TextView?
    open val statusLayout: LinearLayout? = null
    open val captionView: TextView? = null
    open val infoContainer: ConstraintLayout?
        get() = null
    open val playIcon: ImageView? = null
    abstract val metaContainer: ConstraintLayout?
    abstract val tagsLayout: LinearLayout?
    abstract val divider: View?

    fun bindWithPayloads(item: InspirationItem2, payloads: List<Any>) {
        // This is a partial update. When the last payload is an InspirationBase, it replaces the
        // item's data and only the like state is redrawn. Earlier payloads are ignored, and the
        // layout stays as it was last bound.
        if (payloads.isNotEmpty() && payloads.last() is InspirationBase) {
            item.data = payloads.last() as InspirationBase
            bindLikes(item)
            return
        }

        nameView?.gone()
        followLabel?.gone()

        // Grid cells get a taller 16:25 ratio, tighter margins, a play icon sized from
        // 46f.dpToPx() and no tags or divider. The other branch uses 8:13 with larger spacing.
        // Both branches set the same properties, so a recycled holder never keeps the other mode's
        // values.
        if (item.recyclerView?.layoutManager is GridLayoutManager) {
            infoContainer?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "16:25"
            }
            footerLayout?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                updateMargins(bottom = 8f.dpToPx().toInt())
            }
            // The params are cast to RecyclerView.LayoutParams. Here all four margins are set to
            // 4f.dpToPx(), while the non-grid branch sets only the top and bottom.
            metaContainer?.updateLayoutParams<RecyclerView.LayoutParams> {
                setMargins(4f.dpToPx().toInt())
            }
            playIcon?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = 46f.dpToPx().toInt()
                height = 46f.dpToPx().toInt()
                updateMargins(right = 8f.dpToPx().toInt())
            }
            tagsLayout?.gone()
            divider?.gone()
        } else {
            infoContainer?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "8:13"
            }
            footerLayout?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                updateMargins(bottom = 12f.dpToPx().toInt())
            }
            metaContainer?.updateLayoutParams<RecyclerView.LayoutParams> {
                setMargins(
                    0,
                    4f.dpToPx().toInt(),
                    0,
                    4f.dpToPx().toInt(),
                )
            }
            playIcon?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = 68f.dpToPx().toInt()
                height = 68f.dpToPx().toInt()
                updateMargins(right = 18f.dpToPx().toInt())
            }
            tagsLayout?.visible()
            divider?.visible()

            // is owner
            if (item.isOwner && item.data.user?.follow == false) {
                // The follow label is shown only for owned items whose author is not yet followed.
                // It was hidden earlier in this method, so every other item keeps it gone.
                followLabel?.visible()
                followLabel?.isSelected = item.data.user?.follow ?: false
                followLabel?.text = (if (item.data.user?.follow ?: false) MyApp.appContext!!.getString(R.string.feeds_following) else null) ?: MyApp.appContext!!.getString(R.string.feeds_follow)
            }
        }

        // Clickable items load the URL as stored, show the caption and hide the footer and play
        // icon. Other items put MyApp.rewardsBaseUrl before the URL and show the footer.
        if (item.isClickable) {
            imageView?.setImage(url = item.data.url, centerCrop = true)
            captionView?.visible()
            footerLayout?.gone()
            playIcon?.gone()
        } else {
            item.data.url?.let { url ->
                if (url.isNotEmpty()) {
                    // GIF URLs are loaded through Glide's asGif so the animation plays. A null or
                    // empty URL leaves the image view untouched.
                    if (item.data.url?.endsWith(".gif") == true) {
                        imageView?.let { target ->
                            Glide
                                .with(MyApp.appContext!!)
                                .asGif()
                                .load(MyApp.rewardsBaseUrl + item.data.url)
                                .into(target)
                        }
                    } else {
                        imageView?.setImage(url = "${MyApp.rewardsBaseUrl}${item.data.url}", centerCrop = true)
                    }
                }
            }
            captionView?.gone()
            footerLayout?.visible()

            if (item.isEditable) {
                playIcon?.gone()
            } else {
                playIcon?.visible()
            }
        }

        bindLikes(item)
    }

    fun bindLikes(item: InspirationItem2) {
        // The "like" tag marks that the tint and drawable were already applied, so rebinding the
        // same holder does not reset them.
        if (this.likeIcon?.tag != "like") {
            this.likeIcon?.imageTintList = ContextCompat.getColorStateList(
                /* context = */ MyApp.appContext!!,
                /* id = */ R.color.white,
            )
            this.likeIcon?.setImageResource(R.drawable.ic_recipe_like)
            this.likeIcon?.tag = "like"
        }

        // Shortened count: millions as "M", thousands as "K"
        val likeCount = item.data.likes?.let { likes ->
            val format: NumberFormat = DecimalFormat("#,##0.#")
            // For example, 2,340,000 becomes 2.34 and is formatted as "2.3M", 1,500 becomes
            // "1.5K", and 999 stays "999". A null likes count gives null text.
            when {
                likes >= 1000000 -> "${format.format(likes / 1E06)}M"
                likes >= 1000 -> "${format.format(likes / 1000.0)}K"
                else -> likes.toString()
            }
        }
        this.likesLabel?.text = likeCount
        this.likeIcon?.isSelected = item.data.liked

        if (item.data.likes?.let { it <= 0 } == true) {
            this.likesLabel?.gone()
        } else {
            this.likesLabel?.visible()
        }
    }
}
