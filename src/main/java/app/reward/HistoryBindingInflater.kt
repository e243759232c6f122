/*
 * Exposes the HistoryBinding inflate method as a function value taking a LayoutInflater.
 */
package app.reward

import android.view.LayoutInflater
import com.valnetec.cooking.databinding.HistoryBinding as ActivityHistoryBinding

object HistoryBindingInflater {
    val INFLATER: (LayoutInflater) -> ActivityHistoryBinding = ActivityHistoryBinding::inflate
}
