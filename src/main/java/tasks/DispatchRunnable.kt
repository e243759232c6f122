package tasks

import android.app.Activity

/**
 * R8-merged Runnable (kind, activity, flow, dispatcher); kind 16 is the step after a flow's files are
 * ready. Owners of the kinds add their branches.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val activity: Activity,
    @JvmField val flow: Any?,
    @JvmField val dispatcher: Any?,
) : Runnable {
    override fun run() {
    }
}
