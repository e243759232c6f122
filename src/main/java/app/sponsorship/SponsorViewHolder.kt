/*
 * Binds one SponsorItem. It writes the username and the item's score into all three score texts,
 * resets visibility and background, and then shows only the section that matches the sponsored
 * status.
 */
package app.sponsorship

import com.mikepenz.fastadapter.FastAdapter.ViewHolder as ItemViewHolder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valnetec.cooking.R
import app.util2.setGone
import app.util2.setVisible

class SponsorViewHolder(view: View) : ItemViewHolder<SponsorItem>(view) {
    /**
     * These fields are set by SponsorItem.getViewHolder right after the holder is built. Reading
     * one before then throws UninitializedPropertyAccessException.
     */
    lateinit var background: View
    lateinit var usernameText: TextView
    lateinit var statusText: TextView
    lateinit var usedLayout: LinearLayout
    lateinit var scoreText: TextView

    lateinit var pendingLayout: LinearLayout
    lateinit var sponsorScoreText: TextView

    lateinit var expiredLayout: LinearLayout
    lateinit var bonusScoreText: TextView


    override fun bindView(item: SponsorItem, payloads: List<Any>) {
        item.apply {
            sponsored.apply {
                usernameText.setText(username)
                scoreText.setText(score.toString())
                bonusScoreText.setText(score.toString())
                sponsorScoreText.setText(score.toString())

                // Holders are reused for other items, so every section is hidden and the
                // background is restored before the status branch. Without this, the previous
                // item's visible section or cleared background would remain.
                background.setVisible()
                usedLayout.setGone()
                pendingLayout.setGone()
                expiredLayout.setGone()

                background.setBackgroundResource(R.drawable.background_layout_state2)

                // Status 0 shows the pending section and 2 shows the used section. Status 1 shows
                // the expired section and also removes the background. Any other value keeps the
                // reset state with an empty status text.
                when (status) {
                    0 -> {
                        pendingLayout.setVisible()
                        statusText.setText(R.string.status_pending)
                    }

                    1 -> {
                        expiredLayout.setVisible()
                        background.background = null
                        statusText.setText(R.string.status_expired)
                    }

                    2 -> {
                        usedLayout.setVisible()
                        statusText.setText(R.string.status_used)
                    }

                    else -> {
                        statusText.text = ""
                    }
                }
            }
        }
    }

    /**
     * Nothing is released here, because bindView resets everything it changes.
     */
    override fun unbindView(item: SponsorItem) {
    }
}
