/*
 * Exposes the recipe pager slide binding's inflation as a function that takes only the inflater.
 */
package app.account.phone

import android.view.LayoutInflater
import com.valnetec.cooking.databinding.ActivityRecipePagerSlideBinding

object RecipePagerBindingInflater : (LayoutInflater) -> ActivityRecipePagerSlideBinding {
    override fun invoke(inflater: LayoutInflater) =
        ActivityRecipePagerSlideBinding.inflate(inflater)
}
