/*
 * Supplies three boarding pages to a RecyclerView. onCreateViewHolder inflates one page layout
 * into a BoardingStepViewHolder, and onBindViewHolder picks the image for the page's position.
 * Every page uses the same view type, so holders are reused across positions and each bind resets
 * the image.
 */
package ui.boarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.BoardingStepBinding

class BoardingStepAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  override fun getItemCount(): Int {
    // Fixed count; positions 0 to 2 are the only ones onBindViewHolder handles.
    return 3
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.getContext())
    val layout = R.layout.boarding_step
    // Inflated against the parent for its layout params but not attached, because RecyclerView
    // attaches it itself.
    val view = inflater.inflate(layout, parent, false)
    var id = R.id.tuto_step_image
    val tutoStepImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
    if (tutoStepImage != null) {
      val result = BoardingStepBinding(view as ConstraintLayout, tutoStepImage)
      val viewHolder = BoardingStepViewHolder(result)
      return viewHolder
    }
    val resName = view.getResources().getResourceName(id)
    val missingId = "Missing required view with ID: ".plus(resName)
    throw NullPointerException(missingId)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val boardingStepViewHolder = holder as BoardingStepViewHolder
    val image = boardingStepViewHolder.image
    // Position 1 shows ic_tuto_step_2 and position 2 shows ic_tuto_step_1; any other position
    // leaves the image as it was.
    when (position) {
      0 -> {
        image.setImageResource(R.drawable.ic_tuto_step_0)
      }
      1 -> {
        image.setImageResource(R.drawable.ic_tuto_step_2)
      }
      2 -> {
        image.setImageResource(R.drawable.ic_tuto_step_1)
      }
    }
  }
}
