package com.valnetec.cooking.ui.home.reward

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import com.facebook.appevents.i
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.user.User
import items.AdapterItem

/** The profile list's first row: the user it belongs to, by name (empty before the user is known). */
class TopProfileItem(val user: User?) : AdapterItem() {
    override val layoutRes: Int get() = R.layout.item_profile_section
    override val type: Int get() = R.id.section_title

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : ItemViewHolder(v) {
        val title: TextView = v.findViewById(R.id.section_title)

        override fun bind(item: AdapterItem, payloads: List<Any>) {
            title.text = (item as TopProfileItem).user?.username?.let { "@$it" }.orEmpty()
        }
    }
}

/** One recipe of the profile's list: its picture and name; [highlighted] is kept for the row's state. */
class RewardItem(val scan: Any?, val highlighted: Boolean) : AdapterItem() {
    override val layoutRes: Int get() = R.layout.item_recipe
    override val type: Int get() = R.id.recipe_item_title

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : ItemViewHolder(v) {
        val image: ImageView = v.findViewById(R.id.recipe_item_iv)
        val title: TextView = v.findViewById(R.id.recipe_item_title)

        override fun bind(item: AdapterItem, payloads: List<Any>) {
            val recipe = (item as RewardItem).scan as? RecipeDetails ?: return
            title.text = recipe.recipeName
            i.H(image, "${MyApp.assetsBaseUrl}${recipe.image}")
        }
    }
}

/** The profile header's fields under the names the profile screen reads. */
val User.description: String? get() = bio
val User.name: String get() = listOfNotNull(firstName, lastName).joinToString(" ")
val User.followerCount: Int? get() = followersCount
/** The number of rewards in the user's collection. */
val User.collection: String get() = total.toString()
/** The user's reward amount, in euros. */
val User.progress: Float get() = rewardAmount
