package app.lanrelia

import com.valnetec.cooking.models.recipe.Families
import com.valnetec.cooking.ui.recipe.add.LanreLiaSlideActivity

/**
 * Tags 1 and 2 both go back, and 0 clears the search text. Any other tag passes searchQuery as
 * Families to the activity, which must be an LanreLiaSlideActivity.
 */
class LanreLiaNavAction(val itself: EcoIngredientSearchFragment, val tag: Int) : () -> Unit {

    override operator fun invoke() {
        when(tag) {
            1 -> {
                itself.requireActivity().onBackPressed()
            }
            2 -> {
                itself.requireActivity().onBackPressed()
            }
            0 -> {
                itself.binding!!.searchEditText.text.clear()
            }
            else -> {
                (itself.requireActivity() as LanreLiaSlideActivity).apply {
                    selectFamilies(
                        Families(itself.searchQuery)
                    )
                }
            }
        }
    }

}
