package app.account

import com.valnetec.cooking.ui.account.AccountActivity

/** The account screen's view model, which it resolves as a UserViewModel. */
fun AccountActivity.viewModel(): UserViewModel = viewModel as UserViewModel

/** The signed-in user as the account holder keeps it (the screen is only reachable signed in). */
fun UserViewModel.loadUser(): com.valnetec.cooking.models.user.User = getRepository().user!!

/** The app's event stream, which hears of a new avatar. */
fun AccountActivity.avatarSubject(): app.events.ErrorSubject = viewModel().getSettings()
