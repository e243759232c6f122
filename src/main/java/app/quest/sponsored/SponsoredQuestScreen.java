/*
 * Subclass of RecipeDetailViewModel that adds no members, so all its behaviour comes from the
 * parent.
 */
package app.quest.sponsored;

import app.recipe.ui.RecipeDetailViewModel;

public final class SponsoredQuestScreen extends RecipeDetailViewModel {
}
