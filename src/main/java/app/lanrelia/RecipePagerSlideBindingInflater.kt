/*
 * Wraps ActivityRecipePagerSlideBinding.inflate as a function object usable wherever a
 * (LayoutInflater) -> binding is expected.
 */
package app.lanrelia

import android.view.LayoutInflater
import com.valnetec.cooking.databinding.ActivityRecipePagerSlideBinding

object RecipePagerSlideBindingInflater : (LayoutInflater) -> ActivityRecipePagerSlideBinding {
      override fun invoke(inflater: LayoutInflater) = ActivityRecipePagerSlideBinding.inflate(inflater)
}
