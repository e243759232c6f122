/*
 * Exposes the generated conditions-screen binding's inflate function as a reusable factory value.
 */
package app.home.quest

import android.view.LayoutInflater
import com.valnetec.cooking.databinding.ActivityConditionsBinding

object ActivityConditionsInflater {
    val INFLATER: (LayoutInflater) -> ActivityConditionsBinding = ActivityConditionsBinding::inflate
}
