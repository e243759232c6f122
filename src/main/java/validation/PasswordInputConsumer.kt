package validation

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.valnetec.cooking.databinding.FragmentPwdAuthBinding
import com.valnetec.cooking.ui.account.auth.PwdAuthFragment
import io.reactivex.rxjava3.functions.Consumer

/** The password step's button is enabled only while a password is typed. */
class PasswordInputConsumer(private val fragment: PwdAuthFragment, val kind: Int) : Consumer<TextView> {
    override fun accept(field: TextView) {
        val update = { (fragment.binding as FragmentPwdAuthBinding?)?.authPwdBtn?.isEnabled = field.text.isNotBlank() }
        update()
        field.doAfterTextChanged { update() }
    }
}
