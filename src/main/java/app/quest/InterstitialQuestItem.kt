/*
 * A list item that supplies the interstitial question layout and view type, and builds a
 * MixedCardViewHolder wired to that layout's title, subtitle and two selection views.
 */
package app.quest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.MixedCardViewHolder
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.InterstitialQuestions

class InterstitialQuestItem : items.AdapterItem() {
    var questions: InterstitialQuestions? = null
    /**
     * Holds three states, null, true or false; ToggleClickListener switches between a set value
     * and null, and the holder redraws from it.
     */
    var expanded: Boolean? = null

    override val layoutRes: Int get() = R.layout.item_quest_interstitial

    override val type: Int get() = R.id.v_quest_interstitial

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val holder = MixedCardViewHolder(view, 1)
        holder.titleView = view.findViewById(R.id.question_title)
        holder.tintView = view.findViewById(R.id.question_subtitle)
        holder.option1View = view.findViewById(R.id.selection_1)
        holder.option2View = view.findViewById(R.id.selection_0)
        return holder
    }
}
