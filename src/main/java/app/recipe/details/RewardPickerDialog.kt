/*
 * Bottom-sheet picker that shows a list of strings in a NumberPicker and reports the chosen index
 * through callback. onCreate reads title, data and the default selection from the arguments.
 * onCreateView then builds the binding, applies insets, wires the back and close buttons and
 * configures the picker range and starting value. The binding exists only between onCreateView and
 * onDestroy.
 */
package app.recipe.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.callbacks.MultiCallbackHandler
import clicks.setOnClick as bindClick
import com.valnetec.cooking.R
import com.shawnlin.numberpicker.NumberPicker
import com.valnetec.cooking.databinding.RewardPickerBinding
import app.account.SheetDialog as RewardDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import app.home.InsetsListener
import io.flutter.plugin.platform.w_2
import app.insets.setWindowInsetsListener

class RewardPickerDialog : BaseDialogFragment() {
    /**
     * Receives the selected index when the close button is tapped; a null callback means nothing
     * is reported.
     */
    @JvmField
    var callback: IntegerCallback? = null

    /**
     * Starting index, used only when defaultValue is null; it is -1 when the arguments lack the
     * key.
     */
    @JvmField
    var defaultIndex: Int = 0
    /**
     * Set in onCreateView and cleared in onDestroy; reading binding outside that window throws.
     */
    private var _binding: RewardPickerBinding? = null
    val binding: RewardPickerBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    @JvmField
    var defaultValue: String? = null

    @JvmField
    var title: String? = null
    /**
     * Assigned only when arguments are present; without arguments, onCreateView fails at data.size
     * because the property is uninitialized.
     */
    lateinit var data: ArrayList<String>

    /**
     * When non-null, this value is reported on close instead of the picker's current value.
     */
    @JvmField
    var pendingIndex: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            title = args.getString("title")
            defaultIndex = args.getInt("defaultIndex", -1)
            defaultValue = args.getString("defaultValue", null)
            data = args.getStringArrayList("data") ?: ArrayList()
        }
    }

    /**
     * The dialog is built as a RewardDialog with this fragment's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        RewardDialog(requireContext(), theme, 7)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.reward_picker, container, false)
        // Tracks which view lookup failed for the error message below
        var missingId = R.id.preferences_back
        val preferencesBack = ViewBindings.findChildViewById<TextView>(view, R.id.preferences_back)
        if (preferencesBack != null) {
            missingId = R.id.preferences_close
            val preferencesClose = ViewBindings.findChildViewById<TextView>(view, R.id.preferences_close)
            if (preferencesClose != null) {
                missingId = R.id.picker
                val picker = ViewBindings.findChildViewById<NumberPicker>(view, R.id.picker)
                if (picker != null) {
                    missingId = R.id.preferences
                    val preferences = ViewBindings.findChildViewById<TextView>(view, R.id.preferences)
                    if (preferences != null) {
                        _binding = RewardPickerBinding(
                            view as ConstraintLayout,
                            preferencesBack,
                            preferencesClose,
                            picker,
                            preferences
                        )
                        val root = binding.getRoot()
                        setWindowInsetsListener(root, InsetsListener(6))
                        // If the root is already attached, the bottom padding is zeroed now;
                        // otherwise an attach-state listener is registered for later.
                        if (root.isAttachedToWindow) {
                            getView()?.let { view ->
                                view.setPadding(
                                    view.paddingLeft,
                                    view.paddingTop,
                                    view.paddingRight,
                                    0
                                )
                            }
                        } else {
                            root.addOnAttachStateChangeListener(w_2(root, this, 2))
                        }
                        binding.preferencesBack.bindClick {
                            dismiss()
                        }
                        binding.preferencesClose.bindClick {
                            // A non-null pendingIndex takes precedence; otherwise the picker's
                            // current value is reported.
                            callback?.onResult(pendingIndex ?: binding.picker.getValue())
                            dismiss()
                        }
                        binding.preferences.setText(title)
                        binding.picker.setMinValue(0)
                        // The picker runs from 0 to the last index; for example, three items give
                        // the range 0..2, and an empty list gives a maximum of -1.
                        val size = data.size - 1
                        binding.picker.setMaxValue(size)
                        val values = data
                        binding.picker
                            .setDisplayedValues(values.toTypedArray<String>())
                        // defaultValue takes precedence over defaultIndex. With data
                        // ["a","b","c"], a defaultValue of "b" selects 1. A defaultValue of "z"
                        // yields -1 from indexOf, because the elvis falls back to defaultIndex
                        // only when defaultValue is null.
                        binding.picker.setValue(defaultValue?.let { data.indexOf(it) } ?: defaultIndex)
                        val callback =
                            MultiCallbackHandler(this, 9)
                        // Value changes are forwarded to a MultiCallbackHandler bound to this
                        // fragment.
                        binding.picker.setOnValueChangedListener(callback)
                        return binding.getRoot()
                    }
                }
            }
        }

        // If any view is missing, throw an exception
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // The binding is released here, so onDestroyView does not clear it.
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent cast assumes the sheet content has a parent View; the parent is given a fully
        // transparent background.
        val parent = view.getParent() as View
        parent.setBackgroundColor(0)
    }
}
