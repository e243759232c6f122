/*
 * Handles results from activities a `BaseFragment` launched, choosing the reaction by `kind`. Both
 * kinds act only on `RESULT_OK` and require the fragment's activity to be a `HomeActivity`, else
 * the cast throws.
 */
package app.recipe.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valnetec.cooking.ui.home.HomeActivity

class HomeResultCallback(private val fragment: BaseFragment<*>, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // A result without "extraRoute" selects tab 0; a result with no data
                        // intent does nothing.
                        val route: Int = data.getIntExtra("extraRoute", 0)
                        val activity = fragment.requireActivity() as HomeActivity
                        activity.selectTab(route)
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val activity = fragment.requireActivity() as HomeActivity
                    // The reload is passed 150; other result codes leave home unchanged.
                    activity.reloadData(150)
                }
            }
        }
    }
}
