package com.valnetec.cooking.ui.boarding

import com.valnetec.cooking.ui.LoadingActivity

/** Where the push opt-in hands the user on: the user update, or first the sign-in (see LoadingActivity). */
internal val NotificationActivity.waitingListService: LoadingActivity.BoardingEnd
    get() = LoadingActivity.BoardingEnd(this, viewModel.getRepository())
