package com.valnetec.cooking.ui.base

import androidx.viewbinding.ViewBinding
import app.recipe.ui.SnackbarParams

/** The shared screen base for the screens that also name their view model type [VM]. */
abstract class CocoBaseActivity<VB : ViewBinding, VM> : BaseActivity<VB>() {
    /** Shows the message the way submitData does. */
    fun showSnackbar(params: SnackbarParams) = submitData(params)

    /** The screen's view model, set in onCreate; shares BaseActivity's storage under this screen's type. */
    @Suppress("UNCHECKED_CAST", "VIRTUAL_MEMBER_HIDDEN")
    var viewModel: VM
        get() = viewModelValue as VM
        set(value) { viewModelValue = value }

    companion object {
        @JvmStatic
        fun setLightStatusBars(activity: app.recipe.ui.BaseActivity) = app.recipe.ui.BaseActivity.setLightStatusBars(activity)
    }
}
