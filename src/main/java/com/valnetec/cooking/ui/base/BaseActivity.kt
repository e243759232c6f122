package com.valnetec.cooking.ui.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/** The shared screen base with its binding typed [VB], for the screens that name their binding. */
abstract class BaseActivity<VB : ViewBinding> : app.recipe.ui.BaseActivity() {
    override val bindingInflater: (LayoutInflater) -> VB get() = bindingInflater()

    override fun bindingInflater(): (LayoutInflater) -> VB = throw IllegalStateException("no binding inflater")

    @Suppress("UNCHECKED_CAST")
    override val binding: VB
        get() = super.binding as VB

    override fun binding(): VB = binding

    companion object {
        @JvmStatic
        fun setLightStatusBars(activity: app.recipe.ui.BaseActivity) = app.recipe.ui.BaseActivity.setLightStatusBars(activity)
    }
}
