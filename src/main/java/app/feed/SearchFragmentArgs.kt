/*
 * Rebuilds the search screen's navigation arguments from a Bundle, reading the "recipeMode" flag
 * and falling back to false when the key is absent.
 */
package app.feed

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
  val recipeMode: Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      val __recipeMode : Boolean
      if (bundle.containsKey("recipeMode")) {
        __recipeMode = bundle.getBoolean("recipeMode")
      } else {
        __recipeMode = false
      }
      return SearchFragmentArgs(__recipeMode)
    }
  }
}
