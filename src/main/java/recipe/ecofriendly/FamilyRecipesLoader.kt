/*
 * Fetches families for an id. A non-null response is stored, published to familiesFlow, and clears
 * isLoadingFamilies.
 */
package recipe.ecofriendly

import app.challenge.ChallengeDetailLoader

suspend fun ChallengeDetailLoader.FamilyRecipesLoader(familyId: String) {
    val response = repository().getFamilies(familyId)
    if (response != null) {
        familiesResponse = response
        familiesFlow.value = response.familiesList
        isLoadingFamilies = false
    }
}
