/*
 * Runs an intro-screen action. The transition case requires the fragment's binding to exist and
 * its activity to be an EcoFriendlySlideActivity, and otherwise throws.
 */
package recipe.ecofriendly

import com.valnetec.cooking.R
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyIntroFragment
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlySlideActivity

/**
 * [EcoFriendlyIntroFragment] için eylem çağrısı.
 *
 * [callbackId] 0 → EcoFriendlyFragment'a geçiş, farklı → geri tuşu.
 */
class IntroActionCallback(
    private val fragment: EcoFriendlyIntroFragment,
    private val callbackId: Int
) : () -> Unit {

    override fun invoke() {
        when (callbackId) {
            0 -> {
                // Ana eco-friendly fragment'a paylaşılan öğe geçişiyle geç
                val activity = fragment.requireActivity() as EcoFriendlySlideActivity

                val fieldBg = fragment.binding!!.ecoFriendlyFieldBg
                val fieldEt = fragment.binding!!.ecoFriendlyEt
                val fieldIcon = fragment.binding!!.ecoFriendlyFieldIv

                val targetFragment = EcoFriendlyFragment()
                val fm = activity.supportFragmentManager
                fm.beginTransaction().apply {
                    // Each of the three search-field views is paired with its own transitionName,
                    // so the new fragment's matching views must use the same names for the
                    // animation to connect them.
                    addSharedElement(fieldBg, fieldBg.transitionName)
                    addSharedElement(fieldEt, fieldEt.transitionName)
                    addSharedElement(fieldIcon, fieldIcon.transitionName)
                    replace(R.id.recipePagerContainer, targetFragment)
                    // Adding the transaction to the back stack lets back navigation restore the
                    // intro fragment into recipePagerContainer.
                    addToBackStack("EcoFriendlyFragment")
                    commit()
                }
            }
            else -> {
                // Geri tuşu
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
