package app.events

/** Event: a recipe was picked from the pager; carries its id. */
class MealSelectedEvent(val mealId: String?)
