package recipe.ecofriendly

internal suspend fun ChallengeDetailLoader.FamilyRecipesLoader(familyId: String) {
    val response = repository().loadFamilies(familyId)
    // On a null response every field, including isLoadingFamilies, is left unchanged.
    if (response != null) {
        familiesResponse = response
        familiesFlow.value = response.familiesList
        isLoadingFamilies = false
    }
}
