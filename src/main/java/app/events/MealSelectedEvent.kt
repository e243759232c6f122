package app.events

/** Event: a recipe was picked from the pager; carries its id (and its type where the screen knows it). */
class MealSelectedEvent(val mealId: String?, val type: String? = null)
