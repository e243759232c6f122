/*
 * Adapts Transition.TransitionListener to five optional lambdas, forwarding each event with its
 * transition to the matching callback and ignoring events whose callback is null. Callers pass
 * only the callbacks they need. No state is kept between events, so one instance can be added to
 * several transitions.
 */
package transition

import androidx.transition.Transition

class TransitionCallbacks(
    val onStartCallback: Function1<Transition, Unit>?,
    val onEndCallback: Function1<Transition, Unit>?,
    val onCancelCallback: Function1<Transition, Unit>?,
    val onPauseCallback: Function1<Transition, Unit>?,
    val onResumeCallback: Function1<Transition, Unit>?
) : Transition.TransitionListener {
    override fun onTransitionEnd(
        transition: Transition
    ) {
        onEndCallback?.invoke(transition)
    }

    override fun onTransitionResume(
        transition: Transition
    ) {
        onResumeCallback?.invoke(transition)
    }

    override fun onTransitionCancel(
        transition: Transition
    ) {
        onCancelCallback?.invoke(transition)
    }

    override fun onTransitionStart(
        transition: Transition
    ) {
        onStartCallback?.invoke(transition)
    }

    override fun onTransitionPause(
        transition: Transition
    ) {
        onPauseCallback?.invoke(transition)
    }
}
