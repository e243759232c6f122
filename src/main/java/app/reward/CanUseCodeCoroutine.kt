/*
 * Asks the reward API whether a code can be used, but only while Session.codeFlag is allowed;
 * success sets the flag on, and errors other than 412 leave it unchanged.
 */
package app.reward

import retrofit2.HttpException
import session.Session

suspend fun canUseCodeCoroutine(viewModel: FollowListViewModel) {
    if (!Session.codeFlag.isAllowed()) {
        return
    }
    try {
        viewModel.getRewardApi().canUseCode()
        Session.codeFlag.setAllowed(true)
    } catch (e: Exception) {
        // An HTTP 412 response turns the flag off
        if (e is HttpException && e.code() == 412) {
            Session.codeFlag.setAllowed(false)
            e.printStackTrace()
        }
    }
}
