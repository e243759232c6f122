/*
 * Serves as the base for screens built on a view binding. `onCreate` first makes the window draw
 * behind the system bars with dark status bar icons. It then inflates the binding through
 * `bindingInflater`, sets it as content and creates the `Job` behind the coroutine scope. System
 * bar insets are stored in `prefs` and used to place the optional top and bottom guidelines.
 * `onDestroy` releases the coroutine job, the Rx subscriptions and the binding in turn.
 */
package app.recipe.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.valnetec.cooking.R
import app.util2.AnalyticsTracker
import common.InsetsHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import listeners.GlobalLayoutListener
import kotlin.coroutines.CoroutineContext

/**
 * Subclasses must supply an inflater by overriding either the `bindingInflater` property or the
 * `bindingInflater()` function; with neither, the default function throws `IllegalStateException`
 * during `onCreate`.
 */
abstract class BaseActivity2<VB : ViewBinding> : AppCompatActivity(),
    CoroutineScope {
    var activeInstance: BaseActivity2<*>? = null
    lateinit var job: Job
    /**
     * `job` is lateinit and only assigned in `onCreate`, so launching a coroutine earlier throws;
     * every coroutine runs on the main thread and shares one job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        activeInstance = this
        val decorView = window.decorView
        val wic = WindowInsetsControllerCompat(window, decorView)
        // API 30 and newer use the Window API; older releases get the same edge-to-edge layout and
        // dark status bar icons through the deprecated visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            window.setDecorFitsSystemWindows(false)
            val insetsController = window.insetsController
            if (insetsController != null) {
                // The flag is passed as both value and mask, so only the light-status-bar bit is
                // set and other appearance bits stay unchanged.
                insetsController.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }

        super.onCreate(savedInstanceState)

        // The binding must exist before `setContentView`; `binding` is only valid from here until
        // `onDestroy` clears it.
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(requireNotNull(_binding).root)
        job = Job()
        // A stored top of 0 counts as not yet measured: the listener records the system bar insets
        // and then places the guidelines. For example, insets of 63 top and 126 bottom give guide
        // begin 63 and guide end 126. Returning CONSUMED keeps the insets from reaching child
        // views.
        if (prefs.top == 0) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, windowInsets ->
                val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                prefs.top = insets.top
                prefs.bottom = insets.bottom
                adjustGuidelines()
                WindowInsetsCompat.CONSUMED
            }
        } else {
            adjustGuidelines()
        }


        // Observe global layout changes of the whole view tree
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        contentView.rootView.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(this, 1)
        )
    }

    /**
     * Each guideline is optional; one that exists but is not inside a `ConstraintLayout` keeps its
     * old offsets. `setLayoutParams` requests a new layout pass.
     */
    fun adjustGuidelines() {
        if (findViewById<Guideline?>(R.id.bottom_guideline) != null) {
            val guideline = findViewById<Guideline>(R.id.bottom_guideline)
            var params = guideline.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.guideEnd = prefs.bottom
            }
            guideline.setLayoutParams(params)
        }
        if (findViewById<Guideline?>(R.id.top_guideline) != null) {
            val guideline = findViewById<Guideline>(R.id.top_guideline)
            var params = guideline.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.guideBegin = prefs.top
            }
            guideline.setLayoutParams(params)
        }

    }

    /**
     * `super` runs first, then the job is cancelled, which cancels coroutines launched in this
     * scope; Rx subscriptions are disposed and the binding is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        activeInstance = null
        job.cancel()
        disposables.dispose()
        _binding = null
    }

    /**
     * Sub classes will have to override this function to tell which function should be called to inflate their layouts
     */
    open val bindingInflater: (LayoutInflater) -> VB get() = bindingInflater()

    /** The same inflater given as a function, for the screens that override this instead. */
    open fun bindingInflater(): (LayoutInflater) -> VB = throw IllegalStateException("no binding inflater")

    /**
     * Created on first access and kept for the activity's lifetime; fragments read the same values
     * through the host activity.
     */
    val prefs: InsetsHolder by lazy {
        InsetsHolder()
    }

    val analytics by lazy {
        AnalyticsTracker()
    }

    /**
     * VB for ViewBinding. This class was coded in a way to fetch the ViewBinding instance while creation
     */

    private var _binding: VB? = null

    /**
     * An unchecked cast of the backing field, so reading it outside the span from inflation to
     * `onDestroy` does not yield a usable binding.
     */
    open val binding: VB
        get() = _binding as VB

    /** The binding, for callers that ask for it as a function. */
    open fun binding(): VB = binding

    /** The recorded system bar insets, under the name some screens use. */
    val insets: InsetsHolder get() = prefs

    /**
     * Wraps the handler in a `FunctionClickListener` of kind 0.
     */
    fun View.setSafeClickListener(onClicked: (View) -> Unit) {
        setOnClickListener(FunctionClickListener(0, onClicked))
    }

    var ready: Boolean = false
    val disposables = CompositeDisposable()
    open fun onBindingReady() {

    }

}
