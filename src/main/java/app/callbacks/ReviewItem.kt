/*
 * Adapter item for one review. It names the row layout and creates a ReviewViewHolder, wiring each
 * view by id. Its identifier is recomputed from the review id on every read.
 */
package app.callbacks

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valnetec.cooking.R
import com.valnetec.cooking.repo.ReviewData

import java.util.regex.Pattern

class ReviewItem: items.AdapterItem() {
    /**
     * Must be assigned before identifier is read or the row is bound; otherwise lateinit access
     * throws.
     */
    public lateinit var review: ReviewData
    override val layoutRes: Int get() = R.layout.fragment_home_review_review
    override val type: Int get() = R.id.container
    /**
     * Writes go to h, whose body is empty, so an assigned value is never kept.
     */
    override var identifier: Long get() = d(); set(value) = h(value)
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
            return ReviewViewHolder(view).also {
                it.mainImage = view.findViewById(R.id.image)
                it.thumbImage = view.findViewById(R.id.thumb_image)
                it.badgeImage = view.findViewById(R.id.badge_icon)
                it.iconImage = view.findViewById(R.id.section_image)
                it.photoView = view.findViewById(R.id.photo_view)
                it.progressBar = view.findViewById(R.id.progress_bar)
            }
    }
    fun h(id: Long) {

    }
    // Numeric id built from the digits of the review id, cut to 18 digits to fit a Long
    fun d(): Long {
        val item = this
        // Only digits are kept.
        val pattern = Pattern.compile("[^0-9]")
        val matcher = pattern.matcher(item.review.id)
        val sanitizedId = matcher.replaceAll("")
        // Example: "ab12c3" becomes "123", giving 123. With 19 or more digits, the first 18 are
        // kept, since 18 digits always fit in a Long. An id with no digits leaves an empty string,
        // which toLong rejects with NumberFormatException.
        return if (sanitizedId.length >= 19){
            sanitizedId.substring (0, 18).toLong()
        }
        else {
            sanitizedId.toLong()
        }
    }
}
