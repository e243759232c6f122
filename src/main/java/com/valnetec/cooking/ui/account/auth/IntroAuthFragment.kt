/*
 * Offers the email, Apple and Google sign-in choices and reacts to authState on the
 * activity-scoped AuthViewModel. onCreate builds a GoogleSignInClient that requests an ID token
 * and the email address. The Google result returns through onActivityResult with request code 0.
 * There a successful account goes to GoogleSignInCoroutine on the view model's scope, and
 * unexpected failures are recorded with Crashlytics. onViewCreated anchors a "last used" badge to
 * the button of the previous sign-in method and styles the title. It also gives each choice its
 * own click action.
 */
package com.valnetec.cooking.ui.account.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import androidx.transition.Fade
import app.auth.IntroAuthCallback as AuthStateHandler
import app.auth.AuthViewModel
import app.auth.GoogleSignInCoroutine
import app.auth.IntroAuthNavigation
import app.auth.IntroAuthSignInAction
import app.recipe.ui.BaseFragment
import app.ui.listeners.ClickDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.valnetec.cooking.databinding.FragmentIntroAuthBinding
import kotlinx.coroutines.launch
import app.account.LambdaObserver
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics as ReportDialogHolder
import session.Session
import timber.log.Timber
import app.util2.setGone as gone
import views.setClickListenerForIds

class IntroAuthFragment : BaseFragment<FragmentIntroAuthBinding>() {

    /**
     * Reset to false whenever a result for request code 0 arrives, whether or not the sign-in
     * succeeded.
     */
    var signInInProgress = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentIntroAuthBinding get() {
        return FragmentIntroAuthBinding::inflate
    }

    var googleSignInClient: GoogleSignInClient? = null
    /**
     * FirebaseAuth singleton, obtained when the fragment is constructed.
     */
    val firebaseAuth = FirebaseAuth.getInstance()



    /**
     * Activity-scoped, so this is the activity-level AuthViewModel, not the parent-scoped
     * AuthViewModel2 used by the email and password screens.
     */
    val authViewModel: AuthViewModel? by activityViewModel<AuthViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Default sign-in plus an ID token for the given server client ID and the user's email
        // address.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        reenterTransition = Fade().apply { setDuration(400L) }
        exitTransition = Fade()
    }

    /**
     * Result of the Google sign-in flow
     */
    @SuppressLint("LongLogTag")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled; other results pass through to super alone.
        if (requestCode == 0) {
            signInInProgress = false
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed, which the catch handles; the
                // account!! throws if the account is null.
                val account = task.getResult(ApiException::class.java)
                authViewModel?.let {
                    it.viewModelScope.launch(block = GoogleSignInCoroutine(account!!, it, null))
                }
            } catch (e: ApiException) {
                Timber.d("Google sign in failed: ${e.statusCode}")
                // Cancelled and already-in-progress codes are expected outcomes, so they return
                // without a report; any other status code is recorded with Crashlytics.
                if(e.statusCode==GoogleSignInStatusCodes.SIGN_IN_CANCELLED || e.statusCode==GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS) {
                    return
                }
                ReportDialogHolder.getInstance().recordException(e)
            }
        }
    }




    @SuppressLint("LongLogTag")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logScreen("loginChoice_screen")
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        authViewModel?.authState?.observe(viewLifecycleOwner, LambdaObserver(2, AuthStateHandler(this, 0)))


        /** Badge anchored to the last used sign-in method **/
        if (Session.signInMethod().isNotEmpty()) {
            binding!!.authIntroLastUse.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = when (Session.signInMethod()) {
                    "apple" -> binding!!.authIntroApple.id
                    "google" -> binding!!.authIntroGoogle.id
                    else -> binding!!.authIntroMail.id
                }
            }

        } else binding!!.authIntroLastUse.gone()

        /** Styling login title **/
        val spannableStringBuilder = SpannableStringBuilder().apply {
            // Both spans start at the length after the first string, so the bold and 1.2x size
            // cover only the second string. For example, with 10 and 6 characters, the spans cover
            // 10 to 16. INCLUSIVE_EXCLUSIVE extends them to text inserted at their start.
            this.append(resources.getString(2132017292))
            val sizeSpan = RelativeSizeSpan(1.20f)
            val sizeStart = this.length
            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = this.length
            this.append(resources.getString(2132017293), ForegroundColorSpan(Color.BLACK), 0)
            this.setSpan(boldSpan, boldStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            this.setSpan(sizeSpan, sizeStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding!!.accountCreationTitle.setText(spannableStringBuilder)

        // Title taps go to a ClickDispatcher tagged 4.
        binding!!.accountCreationTitle.setOnClickListener(ClickDispatcher(this, 4))


        // The mail choice navigates through IntroAuthNavigation; Apple and Google share
        // IntroAuthSignInAction, told apart by the tags 0 and 1.
        launchOnClick(binding!!.authIntroMail, IntroAuthNavigation(this))
        binding!!.authIntroApple.setClickListenerForIds(IntroAuthSignInAction(this, 0))
        binding!!.authIntroGoogle.setClickListenerForIds(IntroAuthSignInAction(this, 1))

    }

}
