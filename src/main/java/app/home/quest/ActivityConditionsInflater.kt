package app.home.quest

import android.view.LayoutInflater
import databinding.ActivityConditionsBinding

object ActivityConditionsInflater {
    /**
     * Function reference to the generated inflate, usable wherever a layout inflater factory is
     * expected.
     */
    val INFLATER: (LayoutInflater) -> ActivityConditionsBinding = ActivityConditionsBinding::inflate
}
