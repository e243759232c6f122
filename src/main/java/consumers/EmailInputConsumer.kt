package consumers

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.util2.isValidEmail
import com.valnetec.cooking.databinding.FragmentEmailAuthBinding
import com.valnetec.cooking.ui.account.auth.EmailAuthFragment
import io.reactivex.rxjava3.functions.Consumer

/** The e-mail step's button is enabled only while the field holds a valid address. */
class EmailInputConsumer(private val fragment: EmailAuthFragment, val kind: Int) : Consumer<TextView> {
    override fun accept(field: TextView) {
        val update = { (fragment.binding as FragmentEmailAuthBinding?)?.authEmailBtn?.isEnabled = field.text.toString().trim().isValidEmail() }
        update()
        field.doAfterTextChanged { update() }
    }
}
