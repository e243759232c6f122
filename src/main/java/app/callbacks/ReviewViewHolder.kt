/*
 * Row holder for a review. It holds the image views and progress bar that ReviewItem.getViewHolder
 * assigns. bind shows the progress bar, then calls H with the rewards base URL joined to the
 * review's url. The callback passed to H hides the progress bar.
 */
package app.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import app.util2.setGone
import app.util2.setVisible

import com.bumptech.glide.load.engine.GlideException
import com.valnetec.cooking.MyApp
import com.facebook.appevents.H

class ReviewViewHolder (view: View) : app.adapter.ItemViewHolder(view) {
    /**
     * These lateinit views are all set in ReviewItem.getViewHolder; bind touches mainImage and
     * progressBar.
     */
    public lateinit var mainImage : ImageView
    public lateinit var thumbImage : ImageView
    public lateinit var badgeImage : ImageView
    public lateinit var iconImage : ImageView
    public lateinit var photoView : ImageView
    public lateinit var progressBar: ProgressBar
    override fun bind(item: items.AdapterItem, payloads: List<Any>) {
        // The cast throws ClassCastException if any other item type reaches this holder.
        val item = item as ReviewItem
        progressBar.setVisible()
        mainImage.H(url = MyApp.rewardsBaseUrl + item.review.url) {
            e : GlideException?, model, target, isFirstResource ->
            progressBar.setGone()
            false
        }
    }
    override fun unbind (toBind: items.AdapterItem) {
        val item = toBind as ReviewItem
    }
}
