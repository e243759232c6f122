/*
 * Confirmation step after a reset request: it puts the email from the shared AuthViewModel2 into a
 * formatted message, shows a black-and-orange hint, and offers a button back to password login. It
 * only reads currentEmail. The button swaps the parent's auth_nav_host_fragment content for a new
 * PwdAuthFragment.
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
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.PwdForgotSuccessAuthBinding
import com.valnetec.cooking.ui.account.auth.PwdAuthFragment as PasswordAuthFragment
import app.auth.AuthViewModel2
import org.koin.androidx.viewmodel.ext.android.viewModel

class PwdForgotSuccessAuthFragment : BaseFragment<PwdForgotSuccessAuthBinding>() {
    /**
     * This is the same parent-scoped instance the previous screen used, so currentEmail is the
     * address the user submitted.
     */
    private val viewModel: AuthViewModel2 by viewModel(ownerProducer = { requireParentFragment() })

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PwdForgotSuccessAuthBinding =
        PwdForgotSuccessAuthBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = Slide()
        exitTransition = Fade()
        // The transitions match the request screen, so moving between the two looks alike; only
        // the reenter fade is given 400 ms.
        val transition = Fade().apply { duration = 400L }
        reenterTransition = transition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // currentEmail fills the format argument of common_information_dynamic; a null value would
        // appear as the literal text "null".
        binding!!.authPwdForgotSuccessInfo.text = getString(R.string.common_information_dynamic, viewModel.currentEmail)
        val spannable = SpannableStringBuilder()
        spannable.append(
            getString(R.string.common_to_retrieve),
            ForegroundColorSpan(Color.BLACK),
            0
        )
        val linkText = getString(R.string.common_log_in_with_the_new_password)  // 正确获取字符串
        spannable.append(
            linkText,  // 直接传入字符串
            ForegroundColorSpan(
                ContextCompat.getColor(
                    MyApp.instance!!,
                    R.color.text_dark_orange
                )
            ),
            0
        )
        binding!!.authPwdForgotSuccessTip.setText(spannable)
        // The replace is not added to the back stack, so Back does not undo it; the new login
        // fragment gets an empty arguments Bundle and the tag "PasswordAuthFragment".
        binding!!.authPwdForgotSuccessBtn.setSafeClickListener { v ->
            // 跳转到登录页面
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.auth_nav_host_fragment,
                    PasswordAuthFragment().apply { arguments = Bundle() },
                    "PasswordAuthFragment"
                )
                .commit()
        }
    }
}
