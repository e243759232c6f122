package com.valnetec.cooking.ui.boarding

import app.core.AccountRepository

/** The account the push opt-in is reported to. */
internal val NotificationActivity.waitingListService: AccountRepository
    get() = viewModel.getRepository()
