package io.flutter.plugin.platform

import android.view.View
import system.PlatformController

/** R8 name of the platform plugin's system UI listener: reports whether the overlays show after a change. */
class e_2(val controller: PlatformController, val view: View) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        view.post { controller.systemChromeChanged(visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) }
    }
}
