package loaders

import androidx.fragment.app.Fragment
import app.core.SessionManager
import org.koin.android.ext.android.get

/** Gets the account holder from Koin for the settings sheet on first use. */
class ViewModelLoader(private val fragment: Fragment, val kind: Int) : () -> SessionManager {
    override fun invoke(): SessionManager = fragment.get()
}
