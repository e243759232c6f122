package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import org.koin.core.component.KoinComponent as SharedScopeOwner
import app.core.DependencyFactory
import app.core.TranslationManager
import org.koin.core.Koin as EventScope
import effects.ConfettiLauncher
import com.valnetec.cooking.R
import com.valnetec.cooking.models.reward.Comment

/**
 * List item for a comment or opinion, bound by [CommentViewHolder].
 */
class CommentItem(val comment: Comment, val tintColor: Int?) : AdapterItem(), SharedScopeOwner {

    var textCache: String? = null
    /**
     * Created once on first access, even if first read from several threads.
     */
    val repliesState: Lazy<TranslationManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyFactory(this, 24)() as TranslationManager
    }

    override fun getKoin(): EventScope = ConfettiLauncher.current()

    /**
     * Numeric item id from the digits of the comment id, cut to 18 digits
     * when 19 or more remain so the value fits in a [Long].
     */
    fun getItemId(): Long {
        // Only digits are kept, e.g. "ab12cd34" becomes "1234"; a null id gives "0".
        val numericId = comment.id?.replace(Regex("[^0-9]"), "")
            ?: "0"
        // Long holds at most 19 digits and not all 19-digit values, so the first 18 digits are
        // used.
        return if (numericId.length >= 19) numericId.substring(0, 18).toLong() else {
            numericId.toLong()
        }
    }

    /**
     * The adapter cannot assign an id; it always comes from the comment id.
     */
    fun setItemId(id: Long) {}

    override val layoutRes: Int get() = R.layout.item_view_comment

    override val type: Int get() = R.id.ingredientLayout

    override fun getViewHolder(view: View): RecyclerView.ViewHolder = CommentViewHolder(view)
    override var identifier: Long get() = getItemId(); set(v) = setItemId(v)
}
