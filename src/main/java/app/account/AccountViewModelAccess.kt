package app.account

import com.valnetec.cooking.ui.account.AccountActivity

/** The account screen's view model, which it resolves as a UserViewModel. */
fun AccountActivity.viewModel(): UserViewModel = viewModel as UserViewModel

/** The app's event stream, which hears of a new avatar. */
fun AccountActivity.avatarSubject(): app.events.ErrorSubject = viewModel().getSettings()
