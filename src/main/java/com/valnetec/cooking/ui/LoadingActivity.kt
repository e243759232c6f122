package com.valnetec.cooking.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.AccountRepository
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.account.auth.AuthActivity
import com.valnetec.cooking.ui.boarding.StartActivity
import com.valnetec.cooking.ui.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The screen after the splash: a stored session token opens home, none opens the welcome screen.
 * The token is the "token" entry AccountRepository keeps in the app's preferences.
 */
class LoadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        val prefs = getSharedPreferences(getString(R.string.shared_prefs_name), MODE_PRIVATE)
        val next = if (prefs.getString("token", null).isNullOrEmpty()) StartActivity::class.java else HomeActivity::class.java
        startActivity(routeIntent(this, next))
        finish()
    }

    /**
     * The onboarding's end (the push opt-in, or boarding with notifications already allowed) and the
     * end of a sign-in: the user update needs a token, so a signed-out user signs in first (and
     * AuthActivityCoroutine comes back here); a signed-in one sends the update, then home opens.
     */
    class BoardingEnd(private val activity: Activity, private val account: AccountRepository) {
        suspend fun updateUser() {
            val next = if (account.token.isNullOrEmpty()) AuthActivity::class.java else {
                try {
                    account.updateUser()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                HomeActivity::class.java
            }
            withContext(Dispatchers.Main) { activity.startActivity(routeIntent(activity, next)) }
        }
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, LoadingActivity::class.java)

        /** Each step of the route opens in a fresh task. */
        private fun routeIntent(context: Context, next: Class<*>) =
            Intent(context, next).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
