/*
 * Collects a password, with the screen text chosen by the navigation argument new. It uses an
 * AuthViewModel2 scoped to the parent fragment, like EmailAuthFragment, and registers
 * AuthResultHandler on loadingState. The submit button starts disabled, and each result from
 * TextInputSource goes to PasswordInputConsumer on the main thread. The forgot-password link runs
 * PwdAuthNavigateContinuation, and the button runs AuthClickAction.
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
import androidx.navigation.fragment.navArgs
import androidx.transition.Fade
import androidx.transition.Slide
import auth.AuthClickAction
import app.auth.AuthNavigationCallback
import app.auth.AuthViewModel2
import app.auth.EditorActionListener
import app.auth.PwdAuthFragmentArgs
import app.auth.PwdAuthNavigateContinuation
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.FragmentPwdAuthBinding
import handlers.AuthResultHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import app.bridge.UiJsonUtils
import livedata.observeOnce
import app.account.LambdaObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import sources.TextInputSource
import app.util2.dpToPx
import app.util2.setGone as gone
import validation.PasswordInputConsumer
import views.setClickListenerForIds

class PwdAuthFragment : BaseFragment<FragmentPwdAuthBinding>() {

    /**
     * Read lazily from the fragment arguments; the first access throws if the fragment was created
     * without arguments.
     */
    val navArgs by navArgs<PwdAuthFragmentArgs>()

    /**
     * Parent-fragment scope, so it shares state with other screens under the same parent, such as
     * EmailAuthFragment.
     */
    val viewModel: AuthViewModel2 by viewModel(ownerProducer = { requireParentFragment() })

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPwdAuthBinding get() {
        return FragmentPwdAuthBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = Slide()
        exitTransition = Fade()
        reenterTransition = Fade().apply { setDuration(400L) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.authPwdField.requestFocus()
        UiJsonUtils.showKeyboard(requireContext(), binding!!.authPwdField)
        // The loading state is routed through LambdaObserver to AuthResultHandler, tied to the
        // view lifecycle.
        viewModel.loadingState.observeOnce(
            viewLifecycleOwner,
            LambdaObserver(3, AuthResultHandler(this, 4))
        )
        binding!!.authPwdBtn.loadingDrawable.setStrokeWidth(2.dpToPx())
        // Same AuthNavigationCallback class as the email screen, told apart by tag 1 instead of 0.
        binding!!.authPwdBtn.I = AuthNavigationCallback(this, 1)

        // When new is true, the forgot-password link is hidden and one message pair is shown.
        // Otherwise the link stays visible and a different pair is shown. Both are two-tone:
        // black, then the app accent colour.
        if (navArgs.new) {
            binding!!.authPwdForgotField.gone()
            val spannableStringBuilder = SpannableStringBuilder()
                .append(
                    resources.getString(2132017306),
                    ForegroundColorSpan(Color.BLACK),
                    0
                )
                .append(
                    resources.getString(2132017307),
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            MyApp.instance!!,
                            R.color.cre_app_color_1
                        )
                    ),
                    0
                )
            binding!!.txtPwdResetMsg.setText(spannableStringBuilder)
        } else {
            val spannableStringBuilder = SpannableStringBuilder()
                .append(
                    resources.getString(2132017300),
                    ForegroundColorSpan(Color.BLACK),
                    0
                )
                .append(
                    resources.getString(2132017301),
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            MyApp.instance!!,
                            R.color.cre_app_color_1
                        )
                    ),
                    0
                )
            binding!!.txtPwdResetMsg.setText(spannableStringBuilder)
        }


        binding!!.authPwdField.setOnEditorActionListener(EditorActionListener(this, 1))
        // Starts disabled before any password input has been observed.
        binding!!.authPwdBtn.isEnabled = false
        // Input changes of the password field are handled on the main thread
        disposables.add(
            Single.create(TextInputSource(binding!!.authPwdField, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PasswordInputConsumer(this, 20))
        )
        // Each tap on the forgot-password text runs PwdAuthNavigateContinuation.execute through
        // launchOnClick.
        launchOnClick(
            binding!!.authPwdForgotField,
            { PwdAuthNavigateContinuation(this).execute() }
        )
        // The submit button uses AuthClickAction tagged 1, the same action class AuthActivity
        // gives its back button with tag 0.
        binding!!.authPwdBtn.setClickListenerForIds(
            AuthClickAction(this, 1)
        )

    }



}
