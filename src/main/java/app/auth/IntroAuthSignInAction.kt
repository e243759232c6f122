/*
 * Starts a sign-in for the intro auth fragment: mode 0 chooses the Apple flow through Firebase,
 * and any other mode chooses the Google flow. Both flows return early if the fragment's
 * signInInProgress flag is already set, and otherwise set it before doing any work, so repeated
 * taps start nothing new while it stays set. The Apple flow either takes a recent pending task or
 * launches GenericIdpActivity and waits on a TaskCompletionSource. Its results go to
 * IntroAuthCallback and AuthTaskListener. The Google flow either opens the sign-in screen or hands
 * a cached account to GoogleSignInCoroutine.
 */
package app.auth

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.listeners.ListenerAdapter
import com.valnetec.cooking.ui.account.auth.IntroAuthFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.firebase_auth_api.zzadg
import com.google.android.gms.internal.firebase_auth_api.zzads
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.firebase.auth.internal.GenericIdpResultReceiver
import com.safedk.android.utils.Logger
import java.util.Locale
import kotlinx.coroutines.launch

class IntroAuthSignInAction(val fragment: IntroAuthFragment, val mode: Int) :
    () -> Unit {
    override fun invoke() {
        when (mode) {
            // Sign in with Apple through Firebase's generic IdP activity
            0 -> {
                if (fragment.signInInProgress) return
                fragment.signInInProgress = true

                val firebaseAuth = FirebaseAuth.getInstance()
                Preconditions.checkNotEmpty("apple.com")
                Preconditions.checkNotNull(firebaseAuth)

                // The outer bundle becomes the extras of the GenericIdpActivity intent. The nested
                // one is attached under the custom-params key and receives the locale entry.
                val bundle = Bundle()
                val nestedBundle = Bundle()
                val firebaseApp = firebaseAuth.a

                bundle.putString("com.google.firebase.auth.KEY_API_KEY", firebaseApp.options.apiKey)
                bundle.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "apple.com")
                bundle.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", nestedBundle)
                bundle.putString(
                    "com.google.firebase.auth.internal.CLIENT_VERSION",
                    zzads.zza().zzb()
                )
                bundle.putString("com.google.firebase.auth.KEY_TENANT_ID", firebaseAuth.b())

                val firebaseApp2 = firebaseAuth.a
                bundle.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", firebaseApp2.name)
                var pendingTask: Task<AuthResult>? = null
                bundle.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null)
                bundle.putStringArrayList(
                    "com.google.firebase.auth.KEY_PROVIDER_SCOPES",
                    ArrayList(arrayListOf("email", "name"))
                )

                // The locale is sent as the default locale's three-letter ISO language code, for
                // example eng for English.
                nestedBundle.putString("locale", Locale.getDefault().isO3Language)

                // Reuse a pending sign-in result that is less than an hour old
                val auth = fragment.firebaseAuth
                val pendingResult = auth.o.a
                // Example: if the current time minus pendingResult.b is 1,200,000 ms, that is
                // under 3,600,000, so pendingResult.a is taken. At 3,660,000 ms the check fails,
                // and a new activity launch is attempted.
                if (DefaultClock.getInstance().currentTimeMillis() - pendingResult.b < 3600000L) {
                    pendingTask = pendingResult.a
                }

                // The reused path passes code 1 to both IntroAuthCallback and AuthTaskListener,
                // and the fresh path passes code 2.
                if (pendingTask != null) {
                    pendingTask.addOnSuccessListener(
                        ListenerAdapter(
                            4,
                            IntroAuthCallback(
                                fragment,
                                1
                            )
                        )
                    )
                        .addOnFailureListener(AuthTaskListener(fragment, 1))
                } else {
                    logging.DebugLogger.o()
                    val activity = fragment.requireActivity()
                    Preconditions.checkNotNull(activity)
                    val source = TaskCompletionSource<AuthResult>()
                    val activityHandler = auth.o.b
                    val signInTask: Task<AuthResult>
                    // When activityHandler.c is false, a receiver for the Firebase auth broadcast
                    // is registered and stored in activityHandler.d, and c is set to true before
                    // the activity starts. A later call that finds c still true gets an
                    // already-failed task built from Status 17057 instead of a second activity
                    // launch.
                    if (!activityHandler.c) {
                        val receiver = GenericIdpResultReceiver(activityHandler, activity, source, auth)
                        activityHandler.d = receiver
                        LocalBroadcastManager.getInstance(activity).registerReceiver(
                            receiver,
                            IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT")
                        )
                        activityHandler.c = true

                        val applicationContext = activity.applicationContext
                        Preconditions.checkNotNull(applicationContext)
                        Preconditions.checkNotNull(auth)
                        // The Firebase app name is written to this preferences file with commit,
                        // which writes synchronously, before the activity is launched.
                        val editor = applicationContext.getSharedPreferences(
                            "com.google.firebase.auth.internal.ProcessDeathHelper",
                            0
                        ).edit()
                        val authApp = auth.a
                        editor.putString("firebaseAppName", authApp.name)
                        editor.commit()

                        val intent = Intent("com.google.firebase.auth.internal.NONGMSCORE_SIGN_IN")
                        intent.setClass(activity, GenericIdpActivity::class.java)
                        intent.setPackage(activity.packageName)
                        intent.putExtras(bundle)
                        loggedStartActivity(activity, intent)
                        // The task comes from the source handed to the receiver, so it completes
                        // only when that source is set.
                        signInTask = source.task
                    } else {
                        signInTask = Tasks.forException(zzadg.zza(Status(17057)))
                    }

                    signInTask.addOnSuccessListener(
                        ListenerAdapter(
                            5,
                            IntroAuthCallback(
                                fragment,
                                2
                            )
                        )
                    )
                        .addOnFailureListener(AuthTaskListener(fragment, 2))
                }
            }

            // Google sign-in: reuse a valid cached account, otherwise open the sign-in screen
            else -> {
                if (fragment.signInInProgress) return
                fragment.signInInProgress = true
                val account =
                    GoogleSignIn.getLastSignedInAccount(fragment.requireContext())
                // Example: a cached account with a non-null ID token that has not expired skips
                // the sign-in screen. A null account, a missing token or an expired account starts
                // the sign-in intent with request code 0.
                if (account == null || account.idToken == null || account.isExpired) {
                    // googleSignInClient must be set by this point, or the !! throws.
                    val signInIntent = fragment.googleSignInClient!!.signInIntent
                    loggedStartActivityForResult(fragment, signInIntent, 0)
                } else {
                    val authViewModel = fragment.authViewModel
                    // With no view model, nothing is launched for the cached account.
                    if (authViewModel != null) {
                        authViewModel.viewModelScope.launch(
                            block = GoogleSignInCoroutine(account, authViewModel, null)
                        )
                    }
                }
            }
        }
    }

    /**
     * Both helpers log a fixed call-trace string through Logger before starting anything. They
     * skip the start when the intent is null, but the log line is still written.
     */
    companion object {
        @JvmStatic
        fun loggedStartActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        @JvmStatic
        fun loggedStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
