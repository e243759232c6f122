/*
 * Binds a RecipeItem into a recipe card, sized for either a grid or a full-width list and coloured
 * with the item's accentColor. The layout step sets the image's top margin, the overlay height,
 * the subtitle's visibility and the title size. Later steps draw the accent gradient, choose
 * between the custom variant and the image variant, and set the title and transition name. Fields
 * are assigned by RecipeItem.getViewHolder and passed to the superclass through the read-only
 * overrides.
 */
package app.feed2

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import items.AdapterItem
import app.util2.dpToPx
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.MyApp

class RecipeCardViewHolder(view: View) : InspirationViewHolder2(view) {

    var cardLayout: ConstraintLayout? = null
    var userRow: LinearLayout? = null
    var statusText: TextView? = null
    var statusIcon: ImageView? = null
    var accentIcon: ImageView? = null
    var footerRow: LinearLayout? = null
    var imageContainer: LinearLayout? = null
    override var divider: View? = null
    var subtitleText: TextView? = null
    lateinit var recipeImage: ImageView
    lateinit var titleText: TextView
    lateinit var gradientOverlay: View

    override val metaContainer: ConstraintLayout? get() {
        return cardLayout
    }

    override val likeContainer: LinearLayout? get() {
        return userRow
    }

    override val likesLabel: TextView? get() {
        return statusText
    }

    override val likeIcon: ImageView? get() {
        return statusIcon
    }

    override val imageView: ImageView? get() {
        return accentIcon
    }

    override val footerLayout: LinearLayout? get() {
        return footerRow
    }

    override val tagsLayout: LinearLayout? get() {
        return imageContainer
    }

    override val nameView: TextView? get() {
        return subtitleText
    }

    fun divider(): View? {
        return divider
    }

    /**
     * The cast throws for any item other than a RecipeItem. Each layout branch sets every property
     * the other branch changes, so a recycled holder that switches layout ends up consistent.
     */
    override fun bind(item: AdapterItem, payloads: List<Any>) {
        item as RecipeItem
        bindWithPayloads(item, payloads)

        val inspirationFeed = item.recyclerView?.layoutManager is GridLayoutManager
        if (inspirationFeed) {
            // Only the top margin changes; the other margins are copied back from the current
            // params. Assigning layoutParams back applies the change. Grid values are a 10dp top
            // margin, a 40dp overlay and a 20sp title; the list uses 30dp, 80dp and 32sp.
            val params2 = recipeImage.layoutParams as ConstraintLayout.LayoutParams
            params2.setMargins(
                params2.leftMargin,
                10f.dpToPx().toInt(),
                params2.rightMargin,
                params2.bottomMargin
            )
            recipeImage.layoutParams = params2

            val params = gradientOverlay.layoutParams as ConstraintLayout.LayoutParams
            params.height = 40f.dpToPx().toInt()
            gradientOverlay.layoutParams = params

            subtitleText?.setGone()
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        } else {
            val params2 = recipeImage.layoutParams as ConstraintLayout.LayoutParams
            params2.setMargins(
                params2.leftMargin,
                30f.dpToPx().toInt(),
                params2.rightMargin,
                params2.bottomMargin
            )
            recipeImage.layoutParams = params2

            val params = gradientOverlay.layoutParams as ConstraintLayout.LayoutParams
            params.height = 80f.dpToPx().toInt()
            gradientOverlay.layoutParams = params

            subtitleText?.setVisible()
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
        }


        // The three colours are spread evenly from top to bottom. The card fades from fully
        // transparent at the top to accentColor at the middle, and the lower half is solid accent.
        gradientOverlay.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0x00000000, item.accentColor, item.accentColor)
        )

        // The icon's background takes the accent colour in both variants.
        accentIcon?.backgroundTintList = ColorStateList.valueOf(item.accentColor)

        // Type "custom" shows no photo: the overlay is hidden and the image cleared, leaving the
        // accent-tinted icon. Every other type clears the icon's drawable and loads the picture
        // from assetsBaseUrl followed directly by the image path.
        if (item.recipeDetails.type == "custom") {
            gradientOverlay.setGone()
            recipeImage.setImageDrawable(null)
        } else {
            gradientOverlay.setVisible()
            accentIcon?.setImageDrawable(null)
            // loads the image url into the view, all other options at their defaults (mask 126)
            com.facebook.appevents.i.H(
                recipeImage,
                "${MyApp.assetsBaseUrl}${item.recipeDetails.image}",
                null, null, null, false, null, 126
            )
        }

        // The transition name is the image path and is set for both variants.
        recipeImage.transitionName = item.recipeDetails.image
        titleText.text = item.recipeDetails.recipeName
    }

    /**
     * Nothing is held to release; the cast only checks the item type.
     */
    override fun unbind(item: AdapterItem) {
        item as RecipeItem
    }
}
