package app.comment

/** Kinds of an opinion, indexed by the values of Comment.type: 0 a plain opinion, 1-4 the issues the opinion screen reports. */
enum class OpinionType(val title: String, val listTitle: String) {
    OPINION("Opinion", "opinion"),
    COOKING("Cooking issue", "cooking"),
    INGREDIENT("Ingredient issue", "ingredients"),
    PREPARATION("Preparation issue", "preparation"),
    QUANTITY("Quantity issue", "quantities"),
}
