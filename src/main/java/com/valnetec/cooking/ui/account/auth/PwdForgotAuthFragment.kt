/*
 * Handles the password-reset request step: it prefills the email field from the parent-scoped
 * AuthViewModel2, shows a two-colour contact hint, clears the field error once typing pauses, and
 * starts the submit step on a button tap. The submit runs in PwdForgotAuthSubmitContinuation on
 * the fragment's lifecycle scope. Its outcome returns through the view model's
 * forgotPasswordResult event, which is handed to a LambdaDispatcher.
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
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.Slide
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.jakewharton.rxbinding4.widget.textChanges
import com.valnetec.cooking.databinding.AuthFormBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import livedata.observeEvent
import app.auth.AuthViewModel2
import app.auth.PwdForgotAuthSubmitContinuation
import androidx.lifecycle.lifecycleScope
import dispatch.LambdaDispatcher
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class PwdForgotAuthFragment : BaseFragment<AuthFormBinding>() {
    /**
     * Scoped to the nav host, so the email and the submit result are shared with the other auth
     * fragments hosted there.
     */
    val viewModel: AuthViewModel2 by viewModel(ownerProducer = { requireParentFragment() })

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AuthFormBinding =
        AuthFormBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = Slide()
        exitTransition = Fade()
        // Only the reenter fade, used when this screen returns from the back stack, gets an
        // explicit 400 ms; the enter slide and exit fade keep their default durations.
        val transition = Fade().apply { duration = 400L }
        reenterTransition = transition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听忘记密码结果
        viewModel.forgotPasswordResult.observeEvent(viewLifecycleOwner, Observer {
            // True opens the success page; false shows the error toast.
            LambdaDispatcher(this, 5).invoke(it)
        })
        binding!!.authPwdForgotField.setText(viewModel.currentEmail)
        // The tip is built from two appended parts, each span covering only its own text: the
        // lead-in in black and the contact link in dark orange.
        val spannable = SpannableStringBuilder()
        spannable.append(
            getString(R.string.common_using_contact),
            ForegroundColorSpan(Color.BLACK),
            0
        )
        spannable.append(
            getString(R.string.common_contact_us_link),
            ForegroundColorSpan(
                ContextCompat.getColor(
                    MyApp.instance!!,
                    R.color.text_dark_orange
                )
            ),
            0
        )
        binding!!.authPwdForgotTip.setText(spannable)
        // textChanges emits the current text on subscribe, so skipInitialValue keeps the prefilled
        // email from counting as an edit. Debounce waits for a 300 ms pause and emits on a
        // background scheduler, so observeOn returns to the main thread before the view is
        // touched.
        disposables.add(
            binding!!.authPwdForgotField.textChanges()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding!!.authPwdForgotField.error = null
                }
        )
        // lifecycleScope belongs to the fragment, so a submit that is still running is cancelled
        // when the fragment is destroyed.
        binding!!.authPwdForgotBtn.setSafeClickListener { v ->
            lifecycleScope.launch { PwdForgotAuthSubmitContinuation(this@PwdForgotAuthFragment).execute() }
        }
    }
}
