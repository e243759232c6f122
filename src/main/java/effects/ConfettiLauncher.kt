package effects

import android.app.Activity
import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrInterface
import confetti.ConfettiConfig

/** Screen helpers: slide-to-close for an activity, click actions on views, list selection. */
object ConfettiLauncher {
    /** The running Koin container, for the components that resolve their dependencies through it. */
    fun current(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    /** Lets the user slide [activity] away as [config] says; the result locks and unlocks it. */
    @JvmStatic
    fun attach(activity: Activity, config: ConfettiConfig): SlidrInterface = Slidr.attach(activity, config.toSlidrConfig())

    @JvmStatic
    fun launch(activity: Activity, config: ConfettiConfig): SlidrInterface = attach(activity, config)

    @JvmStatic
    fun launchConfetti(activity: Activity, config: ConfettiConfig): SlidrInterface = attach(activity, config)

    /** A click on [view] runs [action]. */
    @JvmStatic
    fun setOnClick(view: View, action: () -> Any?) = view.setOnClickListener { action() }

    @JvmStatic
    fun setClickAction(view: View, action: () -> Any?) = setOnClick(view, action)

    @JvmStatic
    fun setClickListener(view: View, action: () -> Any?) = setOnClick(view, action)

    @JvmStatic
    fun setRunnableListener(view: View, action: () -> Any?) = setOnClick(view, action)

    /** The selection of [adapter]'s rows. */
    @JvmStatic
    fun <I : GenericItem> selectorOf(adapter: FastAdapter<I>): SelectExtension<I> = adapter.getSelectExtension()

    @JvmStatic
    fun <I : GenericItem> selectExtension(adapter: FastAdapter<I>): SelectExtension<I> = selectorOf(adapter)

    /** True while the Facebook SDK restricts data processing: no reports are sent. */
    @JvmStatic
    fun isDisabled(): Boolean = com.facebook.internal.Utility.isDataProcessingRestricted
}
