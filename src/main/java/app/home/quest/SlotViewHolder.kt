/*
 * Fills a slot row with its value, price, call to action, progress bar and server-provided colors
 * and image, then keeps the progress current. bind shows the progress stored on the slot, and a
 * callback on the item's Firestore chain can apply a newer value later. The Subscription it
 * returns is kept until unbind cancels it. updateProgress is the single place that sets progress
 * text, bar value, subtitle and group visibility, and it runs from both paths.
 */
package app.home.quest

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import items.AdapterItem
import app.adapter.ItemViewHolder
import app.listener.Subscription
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.text.SimpleDateFormat
import java.util.Locale

class SlotViewHolder(view: View) : ItemViewHolder(view) {
    lateinit var container: ConstraintLayout
    lateinit var valueText: TextView
    lateinit var priceText: TextView
    lateinit var ctaText: TextView
    lateinit var subtitleText: TextView
    lateinit var progressLabel: TextView
    lateinit var progressBar: LinearProgressIndicator
    lateinit var group: Group
    lateinit var imageView: ImageView
    /**
     * Handle returned when bind sets up progress updates; unbind cancels it so a recycled row
     * stops receiving values for a slot it no longer shows.
     */
    var disposable: Subscription? = null

    @SuppressLint("SetTextI18n")
    override fun bind(item: AdapterItem, payloads: List<Any>) {
        // The cast throws ClassCastException if this holder is bound to any other AdapterItem.
        item as SlotItem
        val slot = item.slot
        val value = slot.value
        valueText.text = "${value}\u20ac"
        priceText.text = slot.price.toString()
        ctaText.text = slot.cta
        progressBar.max = slot.quantity
        // Shows the progress stored on the slot right away, before any newer value reaches the
        // callback below.
        updateProgress(item, slot.progress)
        // The lambda reads progress from the first document of each non-empty snapshot; an empty
        // document list leaves the display unchanged.
        disposable = item.firestore
            .a()
            .a(slot.id)
            .a { querySnapshot ->
                querySnapshot.documents.takeIf { docs -> docs.isNotEmpty() }?.let { doc ->
                    updateProgress(item, doc[0].progress)
                }
            }
        container.clipToOutline = true
        // Each color is looked up by key and the first match wins. A missing key or a null list
        // keeps the layout's color, and Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        item.slot.colors?.firstOrNull { it.key == "subtitle" }?.value?.let { subtitleText.setTextColor(ColorStateList.valueOf(Color.parseColor(it))) }
        item.slot.colors?.firstOrNull { it.key == "background" }?.value?.let { container.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(it))) }
        item.slot.colors?.firstOrNull { it.key == "progress_text" }?.value?.let { progressLabel.setTextColor(ColorStateList.valueOf(Color.parseColor(it))) }
        item.slot.colors?.firstOrNull { it.key == "detail_text" }?.value?.let { ctaText.setTextColor(ColorStateList.valueOf(Color.parseColor(it))) }
        item.slot.colors?.firstOrNull { it.key == "title" }?.value?.let { valueText.setTextColor(ColorStateList.valueOf(Color.parseColor(it))) }
        // The bar tint is read from the images list under the key progress and parsed as a color
        // string.
        item.slot.images?.firstOrNull { it.key == "progress" }?.value?.let { progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(it))) }
        // The right_bottom entry is appended to MyApp.imageBaseUrl to form the address loaded into
        // imageView.
        item.slot.images?.firstOrNull { it.key == "right_bottom" }?.value?.let { com.facebook.appevents.i.H(imageView, MyApp.imageBaseUrl + it, null, null, null, false, null, 126) }    }

    override fun unbind(item: AdapterItem) {
        disposable?.cancel()
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(item: SlotItem, progress: Int) {
        val ctx = MyApp.appContext!!
        val slot = (item as SlotItem).slot
        subtitleText.setText(ctx.getString(R.string.quest_description, slot.quantity))
        progressLabel.setText("$progress/${slot.quantity}")
        // Example: quantity 10 and progress 1 give a ratio of 0.1, so the bar is set to (10 *
        // 0.2).toInt() = 2 while the label still reads 1/10.
        val progressRatio = progress.toFloat() / slot.quantity.toFloat()

        // Never draw less than a fifth of the bar
        if (progressRatio < 0.2) {
            progressBar.setProgress((slot.quantity.toFloat() * 0.2).toInt())
        }
        else {
            progressBar.setProgress(progress)
        }
        // When the target is reached, the progress group is hidden and the subtitle set above is
        // replaced with a date message: nextDate when present, otherwise endDate.
        if (progress >= slot.quantity) {
            ctaText.text = ctx.getString(R.string.commencer)
            group.visibility = View.GONE
            val sdf = SimpleDateFormat(ctx.getString(R.string.quest_date_format), Locale.getDefault())
            if (slot.nextDate == null) {
                subtitleText.setText(ctx.getString(R.string.disable_quest, sdf.format(slot.endDate)))
            } else {
                subtitleText.setText(ctx.getString(R.string.napply_again_quest, sdf.format(slot.nextDate)))
            }
        }
        else {
            // Rows are recycled, so without this reset a row that last showed a finished slot
            // would keep the group hidden.
            group.visibility = View.VISIBLE
        }
    }
}
