/*
 * Exposes the generated binding's inflate function as a plain LayoutInflater-to-binding value.
 */
package recipe.ecofriendly

import android.view.LayoutInflater
import com.valnetec.cooking.databinding.ActivityRecipePagerSlideBinding

internal val RecipePagerSlideInflater: (LayoutInflater) -> ActivityRecipePagerSlideBinding =
    ActivityRecipePagerSlideBinding::inflate
