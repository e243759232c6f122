// Stand-in for a third-party view class the Plotline SDK checks for (not on the class path): it draws its
// own content, so the SDK names it by its content description ("CD_" names).
package chips

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A chip-like view that Plotline names by its content description. */
open class ChipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
