package com.valnetec.cooking.ui.boarding

import com.valnetec.cooking.repo.AuthApi
import org.koin.android.ext.android.get

/** The auth service the welcome screen's health check calls. */
internal val StartActivity.authApi: AuthApi
    get() = get()
