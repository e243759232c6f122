/*
 * Wraps a boarding page's root for RecyclerView and keeps its image view so each bind can swap the
 * drawable.
 */
package ui.boarding

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.databinding.BoardingStepBinding

class BoardingStepViewHolder(binding: BoardingStepBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
  val image: AppCompatImageView = binding.tutoStepImage
}
