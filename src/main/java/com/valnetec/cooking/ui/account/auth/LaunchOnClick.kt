package com.valnetec.cooking.ui.account.auth

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Each tap on [view] runs [block] in the scope of the fragment's view. */
internal fun Fragment.launchOnClick(view: View, block: suspend () -> Unit) =
    view.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { block() } }
