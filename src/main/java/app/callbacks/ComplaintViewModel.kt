/*
 * Starts loading the rules on the IO dispatcher as soon as the view model is constructed, exposes
 * them through a LiveData, and sends complaints, reporting the outcome as a Boolean instead of
 * throwing.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valnetec.cooking.repo.ComplaintRequest
import app.recipe.ui.RecipeDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComplaintViewModel : RecipeDetailViewModel() {

    /**
     * Holds whatever list the rules call returned, which may be null; it stays unset if loading
     * fails.
     */
    val rules = MutableLiveData<List<com.valnetec.cooking.models.Rules>?>()

    /**
     * viewModelScope cancels this load when the view model is cleared.
     */
    init {
        // Corrutina: carga las reglas al instanciar el ViewModel
        viewModelScope.launch(Dispatchers.IO) { loadRules() }
    }

    /* ══════════════════════════════════════════════════════ */
    /*  LÓGICA DE NEGOCIO                                     */
    /* ══════════════════════════════════════════════════════ */

    /** Corrutina: envía la denuncia al servidor */
    suspend fun submitComplaint(targetId: String, text: String): Boolean =
        try {
            // Every Exception from the request is caught below, so the caller sees only true or
            // false.
            getRewardApi().postComplaint(ComplaintRequest(targetId, text))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

}
