package app.recipe.ui

/** The application class under the name the screens of this package use. */
typealias App = com.valnetec.cooking.MyApp
