package units

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.UnitFormatter
import com.valnetec.cooking.databinding.FragmentUnitBinding
import com.valnetec.cooking.models.recipe.RequireX
import org.koin.android.ext.android.inject

/** Shows the unit chosen for an ingredient [requirement]; the picked unit is written back to it. */
class UnitFragment : Fragment() {
    var binding: FragmentUnitBinding? = null
    val unitFormatter: Lazy<UnitFormatter> = inject()
    var requirement: RequireX? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentUnitBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
