/*
 * A bottom-sheet picker that shows a list of strings in a NumberPicker under a title and an emoji,
 * and hands the chosen index to onSelected. Its inputs come from the arguments bundle ("title",
 * "emoji", "data", "defaultIndex"). They are read in onCreate and applied in onCreateView, where
 * the binding is built by hand and the picker's value-change listener keeps selectedIndex current.
 * Close reports the selection and dismisses; back only dismisses.
 */
package app.lanrelia

import app.account.SheetDialog as BottomDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import com.valnetec.cooking.databinding.DialogQtyPickerBinding
import app.core.UnitFormatter as UnitNameResolver
import app.insets.applyInsets
import app.extensions.setSafeClickListener as clicks
import com.valnetec.cooking.R
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.viewbinding.ViewBindings
import com.shawnlin.numberpicker.NumberPicker

class QtyPickerDialogFragment : BaseDialogFragment() {

    private var _binding: DialogQtyPickerBinding? = null
    private var title: String? = null
    private var emoji: Int? = null
    private lateinit var data: ArrayList<String>
    private var defaultIndex: Int = 0
    @JvmField var selectedIndex: Int? = null
    private val nameResolver = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UnitNameResolver() }

    /**
     * Valid only between onCreateView and onDestroy; at any other time it throws
     * IllegalStateException.
     */
    val binding: DialogQtyPickerBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    lateinit var onSelected: SelectionCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            title = getString("title")
            emoji = getInt("emoji")
            // defaultIndex falls back to -1 when absent; Close then reports nothing unless the
            // user scrolls, because -1 fails the indices check.
            defaultIndex = getInt("defaultIndex", -1)
            with(getStringArrayList("data")) {
                // data is lateinit and assigned only here, so arguments must be set before the
                // view is created; a missing list becomes empty.
                data = this ?: arrayListOf()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet dialog is built with this fragment's theme.
        return BottomDialog(requireContext(), theme, 6)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_qty_picker, container, false)
        // As in LanreLiaBindingInflater, id is reused so that missing names the view whose lookup
        // failed.
        var id = R.id.qtyPickerBack
        val qtyPickerBack = ViewBindings.a(id, rootView) as? TextView ?: rootView.missing(id)
        id = R.id.qtyPickerClose
        val qtyPickerClose = ViewBindings.a(id, rootView) as? TextView ?: rootView.missing(id)
        id = R.id.qtyPickerEmoji
        val qtyPickerEmoji = ViewBindings.a(id, rootView) as? ImageView ?: rootView.missing(id)
        id = R.id.picker
        val picker = ViewBindings.a(id, rootView) as? NumberPicker ?: rootView.missing(id)
        id = R.id.titleText
        val titleText = ViewBindings.a(id, rootView) as? TextView ?: rootView.missing(id)
        _binding = DialogQtyPickerBinding(
            rootView as ConstraintLayout, qtyPickerBack, qtyPickerClose, qtyPickerEmoji, picker, titleText
        )
        // The bottom system inset becomes the root's bottom padding, while the other three sides
        // keep their padding.
        binding.root.applyInsets { insetView, insets ->
            insetView.setPadding(insetView.paddingLeft, insetView.paddingTop, insetView.paddingRight, insets.bottom)
        }
        // drop the bottom padding of the fragment view once the root is attached
        binding.root.doOnAttach {
            // view is still null while onCreateView runs; it is set by the time the root is
            // attached, so this deferred lookup finds it.
            view?.let { fragmentView ->
                fragmentView.setPadding(fragmentView.paddingLeft, fragmentView.paddingTop, fragmentView.paddingRight, 0)
            }
        }
        
        binding.apply {
            titleText.text = title
            com.facebook.appevents.i.H(qtyPickerEmoji, emoji, null, null, null, false, null, 126)
            qtyPickerBack.clicks {
                dismiss()
            }
            qtyPickerClose.clicks {
                // Close confirms (back cancels): the picked entry goes to onSelected first, when one is set.
                selectedIndex?.takeIf { it in data.indices && this@QtyPickerDialogFragment::onSelected.isInitialized }?.let { onSelected.onSelected(it) }
                dismiss()
            }
            titleText.setText(title)
            picker.minValue = 0
            // Picker values are indices into data: with three entries they run from 0 to 2. The
            // labels are the pluralized forms, while data keeps the raw strings.
            picker.maxValue = data.size - 1
            picker.displayedValues = data.map {
                nameResolver.value.pluralizeUnit(it)
            }.toTypedArray()
            // Seeding selectedIndex with the preselected index means Close reports it even when
            // the user never scrolls.
            selectedIndex = defaultIndex
            picker.value = defaultIndex
            picker.setOnValueChangedListener { picker, oldVal, newVal ->
                selectedIndex = newVal
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        // The binding is dropped here, and the binding getter throws after this.
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        (view.parent as View).setBackgroundColor(
            Color.TRANSPARENT
        )
    }

    private fun View.missing(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }
}
