package com.valnetec.cooking.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.boarding.StartActivity
import com.valnetec.cooking.ui.home.HomeActivity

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
        val intent = Intent(this, next)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, LoadingActivity::class.java)
    }
}
