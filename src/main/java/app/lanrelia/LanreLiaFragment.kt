/*
 * Edits one required ingredient passed in the "extraRequire" argument: it shows the name, amount,
 * unit and image, lets the user change the unit through QtyPickerDialogFragment, and returns the
 * result to the host activity. The same RequireX object is changed in place (unit on picking,
 * value on confirming) and is sent back under "extraRequire" through setResult and finish;
 * deleting also sets "extraRequireRemove". require is read in onCreate, so it is in place before
 * onViewCreated uses it, and every click handler assumes the host is a LanreLiaSlideActivity.
 */
package app.lanrelia

import com.valnetec.cooking.databinding.FragmentLanreLiaBinding
import app.billing.ViewModelFactoryProvider.scope as fragmentScope
import app.core.UnitFormatter as UnitNameResolver
import app.recipe.ui.BaseFragment
import app.extensions.setSafeClickListener as clicks
import app.units.defaultUnits
import viewmodel.ViewModelResolver.resolve as resolveViewModel
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RequireX
import com.valnetec.cooking.ui.recipe.add.LanreLiaSlideActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

class LanreLiaFragment : BaseFragment<FragmentLanreLiaBinding>() {

    override val bindingInflater = LanreLiaBindingInflater
    var require: RequireX? = null
    /**
     * Created on the first pluralizeUnit call and reused afterwards.
     */
    val nameResolver = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UnitNameResolver() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.trackScreen("lanreLiaAddRecipe_screen")
        arguments?.apply {
            // Left null when there are no arguments or no such key; every later use goes through
            // require?., so in that case no field is filled.
            require = getParcelable("extraRequire")
        }
        val viewModel = resolveViewModel(
            FamiliesViewModel::class, viewModelStore, defaultViewModelCreationExtras, fragmentScope(this)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        require?.also {
            binding!!.apply {
                lanreLiaName.text = it.name
                it.value?.also {
                    // toFloat makes a whole value such as 2 appear as "2.0".
                    lanreLiaValue.setText("${it.toFloat()}")
                }
                // Only the part before the first comma is shown, pluralized: a unit "x,y" displays
                // the pluralized "x". The ?: branch runs only when unit is null, because split
                // always returns at least one element, and it shows the first default unit without
                // formatting.
                it.unit?.split(",")?.firstOrNull()?.also {
                    lanreLiaUnit.text = nameResolver.value.pluralizeUnit(it)
                } ?: defaultUnits().first().also {
                    lanreLiaUnit.text = "$it"
                }
                com.facebook.appevents.i.H(
                    lanreLiaIv, "${MyApp.imageBaseUrl}ingredients/${it.slug}.png",
                    null, null, null, false, null, 126
                )
            }
        }
        // This runs after the labels are filled, so a missing unit is stored as the same first
        // default unit that was just displayed.
        if(require?.unit == null) {
            require?.unit = defaultUnits().first()
        }
        binding!!.apply {
            lanreLiaTrash.clicks {
                (requireActivity() as LanreLiaSlideActivity).apply {
                    // A new Intent is built here, whereas the confirm path reuses the activity's
                    // own intent.
                    val intent = Intent().putExtra(
                        "extraRequire", require
                    ).apply {
                        // The require is returned unchanged with extraRequireRemove set to true;
                        // the host activity must be an LanreLiaSlideActivity.
                        putExtra("extraRequireRemove", true)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            lanreLiaUnit.clicks {
                val units = defaultUnits()
                // Example: with units [a, b, c] and a current unit "b,bb", emptyIndex is 1,
                // qtyIndex is 0, dataUnit is null and the picker opens on index 1. With a unit not
                // in the list, emptyIndex is -1 and dataUnit becomes the index of the quantity_qte
                // string, or -1 if that string is not in the list.
                val emptyIndex = units.indexOf(require?.unit?.split(",")?.first())
                val qtyIndex = if (emptyIndex != -1) 0 else 1
                val dataUnit: Int? = units.indexOf(getString(R.string.quantity_qte)).takeIf { qtyIndex != 0 }
                // the quantity entry is preselected when the current unit is not in the list
                val defaultIndex = dataUnit ?: units.indexOf(require?.unit?.split(",")?.first())
                val title = getString(R.string.RecipeResultFullView_the_quantity_0422554728)
                QtyPickerDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", title)
                        putInt("emoji", R.drawable.ic_emoji_1f9f0)
                        // The raw unit strings are passed; the dialog pluralizes them only for
                        // display, so the returned index maps straight back into units.
                        putStringArrayList("data", ArrayList(units))
                        putInt("defaultIndex", defaultIndex)
                    }
                    // Picking index 0 changes nothing. Any other index updates both the label (the
                    // text before the first comma) and require.unit (the full string).
                    onSelected = SelectionCallback { index ->
                        units[index].also {
                            if(index != 0) {
                                lanreLiaUnit.text = it.split(",").first()
                                require?.unit = it
                            }
                        }
                    }
                }.also {
                    // showNow adds the dialog at once on the activity's fragment manager, not on
                    // this fragment's child manager.
                    it.showNow(requireActivity().supportFragmentManager, "preferencesBottomDialogFragment")
                }
            }
            lanreLiaValid.clicks {

                // The value must be a number and the unit must be non-empty; otherwise nothing
                // happens.
                if(lanreLiaValue.text.toString().toFloatOrNull() != null &&
                    lanreLiaUnit.text.toString().isNotEmpty()
                ) {
                    require?.apply {
                        // The value is parsed again from the field; the toFloatOrNull check above
                        // ensures parseFloat does not throw.
                        value = java.lang.Float.parseFloat(
                            lanreLiaValue.text.toString()
                        )
                    }
                    (requireActivity() as LanreLiaSlideActivity).apply {
                        // This returns the activity's own launching intent with extraRequire
                        // replaced, so any other extras it carried go back as well.
                        setResult(Activity.RESULT_OK, intent.putExtra(
                            "extraRequire", require))
                        finish()
                    }
                }
            }
        }
    }
}
