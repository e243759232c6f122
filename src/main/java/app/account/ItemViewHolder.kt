/*
 * Shows adapter items in rows of one shared holder class, picking the branch from the view type
 * fixed when the holder was built, not from the item's class. Each branch casts the item and the
 * content view to the types its kind needs, so a view type paired with another item kind or layout
 * throws ClassCastException. Whoever builds the holder must set contentView before the first bind.
 * Selected and unselected states change the text color and background tint, or set the view's
 * selected flag.
 */
package app.account

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account.phone.ContactItemViewHolder
import app.account.phone.PhoneItemViewHolder
import app.recipe.opinion.OpinionItemDelegate
import ui.recipe.playlist.PlaylistHeaderItem
import recipe.ecofriendly.FamilyItem
import recipe.ecofriendly.TextRowItem
import app.feed.SpacerItem
import app.quest.sponsored.TitleItem
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.mikepenz.fastadapter.FastAdapter

class ItemViewHolder(
    itemView: View,
    val viewType: Int
) : FastAdapter.ViewHolder<items.AdapterItem>(itemView) {

    var contentView: View? = null

    override fun bindView(item: items.AdapterItem, payloads: List<Any>) {
        // The value 0 comes from TextItem.getViewHolder, and any value above 7 falls through to
        // the spacer branch.
        when (viewType) {
            0 -> {
                item as TextItem
                // The cast throws if contentView was never assigned, because a null value cannot
                // be cast to TextView.
                with(contentView as TextView) {
                    text = item.text
                    // When selected, a style of -1 gives white text, and any other style takes the
                    // color int from gravity. With the default style of Typeface.NORMAL, the color
                    // comes from gravity.
                    if (item.isSelected) {
                        if(item.style == -1) setTextColor(Color.WHITE) else setTextColor(item.gravity)
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.color))
                    } else {
                        // Unselected rows use the app's color resources. They need
                        // MyApp.appContext to be set, or the !! throws.
                        val context = MyApp.appContext!!
                        setTextColor(ContextCompat.getColor(context, R.color.headerTextColor))
                        val context1 = MyApp.appContext!!
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context1,
                                R.color.categories_color
                            )
                        )
                    }
                }
            }

            1 -> {
                item as PhoneItemViewHolder
                with(contentView as TextView) {
                    text = item.phone
                }
            }
            2 -> {
                item as ContactItemViewHolder
                with(contentView as TextView) {
                    text = item.contact.name
                }
            }
            3 -> {
                item as TitleItem
                with(contentView as TextView) {
                    setTextColor(item.viewType)
                }
            }
            4 -> {
                item as TextRowItem
                with(contentView as TextView) {
                    // The app_version string resource is formatted with item.data as its argument.
                    text = itemView.context.getString(R.string.app_version, item.data)

                }
            }
            5 -> {
                item as FamilyItem
                with(contentView as TextView) {
                    text = item.families.name
                }
            }
            6 -> {
                item as OpinionItemDelegate
                with(contentView as TextView) {
                    text =  item.position.toString()
                    // Setting the view's selected state lets state-based drawables and color lists
                    // on the layout pick their selected variant.
                    isSelected = item.isSelected
                }
            }
            7 -> {
                item as PlaylistHeaderItem
                with(contentView as TextView) {
                    isSelected = item.isSelected
                    text =  item.title

                }
            }
            else -> {
                item as SpacerItem
                with(contentView as RelativeLayout) {
                    // Clips the layout's drawing to its outline, so any rounded background shape
                    // also clips the children.
                    clipToOutline = true
                }
            }
        }
    }

    override fun unbindView(item: items.AdapterItem) {

    }

}
