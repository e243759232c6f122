package transition

import androidx.transition.Transition

/**
 * Forwards each transition event to its own optional callback. A null callback turns that event
 * into a no-op.
 */
class TransitionCallbacks(
    val onStartCallback: Function1<Transition, Unit>?,
    val onEndCallback: Function1<Transition, Unit>?,
    val onCancelCallback: Function1<Transition, Unit>?,
    val onPauseCallback: Function1<Transition, Unit>?,
    val onResumeCallback: Function1<Transition, Unit>?
) : Transition.TransitionListener {
    /**
     * The mapping of overrides to events follows the invoke calls, not the method names.
     */
    override fun e(
        transition: Transition
    ) {
        onEndCallback?.invoke(transition)
    }

    override fun f(
        transition: Transition
    ) {
        onResumeCallback?.invoke(transition)
    }

    override fun g(
        transition: Transition
    ) {
        onCancelCallback?.invoke(transition)
    }

    override fun i(
        transition: Transition
    ) {
        onStartCallback?.invoke(transition)
    }

    override fun j(
        transition: Transition
    ) {
        onPauseCallback?.invoke(transition)
    }
}
