/*
 * Collects an email address, using an AuthViewModel2 scoped to the parent fragment. On view
 * creation it focuses the field and opens the keyboard. It pre-fills the stored email when the
 * last sign-in method was "email", and registers AuthResultHandler on checkEmailResult. The submit
 * button starts disabled, and each result from TextInputSource goes to EmailInputConsumer on the
 * main thread. Tapping the button runs EmailSubmitAction, and keyboard actions go to
 * EditorActionListener. The subscription is added to disposables, so it is owned with the base
 * fragment's other subscriptions.
 */
package com.valnetec.cooking.ui.account.auth

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.Slide
import app.auth.AuthNavigationCallback
import app.auth.AuthViewModel2
import app.auth.EditorActionListener
import app.auth.EmailCheckFunction as EmailSubmitAction
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import consumers.EmailInputConsumer
import com.valnetec.cooking.databinding.FragmentEmailAuthBinding
import handlers.AuthResultHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import app.bridge.UiJsonUtils
import livedata.observeOnce
import app.account.LambdaObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.Session
import sources.TextInputSource
import app.util2.dpToPx

class EmailAuthFragment : BaseFragment<FragmentEmailAuthBinding>() {

    /**
     * Scoped to the parent fragment, so fragments under the same parent, such as PwdAuthFragment,
     * share one instance; requireParentFragment throws if there is no parent.
     */
    val viewModel: AuthViewModel2 by viewModel(ownerProducer = { requireParentFragment() })

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmailAuthBinding get() {
        return FragmentEmailAuthBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides in on enter and fades on exit; returning to this screen uses a 400 ms fade.
        enterTransition = Slide()
        exitTransition = Fade()
        reenterTransition = Fade().apply { setDuration(400L) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logScreen("emailIntro_screen")
        binding!!.authEmailField.requestFocus()
        UiJsonUtils.showKeyboard(requireContext(), binding!!.authEmailField)

        if (Session.signInMethod() == "email"){
            // Pre-fills the field only for the email method, so a stored address is never shown
            // after a Google or Apple sign-in.
            binding!!.authEmailField.setText(Session.emailPref.get())
        }


        // The check result is routed through LambdaObserver to AuthResultHandler, and the
        // observation is tied to the view lifecycle rather than the fragment.
        viewModel.checkEmailResult.observeOnce(viewLifecycleOwner, LambdaObserver(1, AuthResultHandler(this, 3)))

        binding!!.authEmailBtn.loadingDrawable.setStrokeWidth(2.dpToPx())
        // The loading button draws a 2 dp stroke and receives an AuthNavigationCallback tagged 0.
        binding!!.authEmailBtn.I = AuthNavigationCallback(this, 0)

        binding!!.authEmailField.setOnEditorActionListener(EditorActionListener(this, 0))
        // Builds a two-tone line: the first string in black and the second in the app accent
        // colour, each appended with span flags 0.
        val spannableStringBuilder = SpannableStringBuilder()
            .append(
                resources.getString(2132017296),
                ForegroundColorSpan(Color.BLACK),
                0
            )
            .append(
                resources.getString(2132017297),
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        MyApp.instance!!,
                        R.color.cre_app_color_1
                    )
                ),
                0
            )
        binding!!.txtHaveAccount.setText(spannableStringBuilder)
        // Starts disabled before any input has been observed.
        binding!!.authEmailBtn.isEnabled = false
        // Input changes of the email field are handled on the main thread
        disposables.add(
            Single.create(TextInputSource(binding!!.authEmailField, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmailInputConsumer(this, 23))
        )


        // Each tap on the button runs EmailSubmitAction through launchOnClick.
        launchOnClick(binding!!.authEmailBtn, EmailSubmitAction(this))
    }

}
