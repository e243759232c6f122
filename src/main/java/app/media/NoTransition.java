/*
 * A transition that leaves the view alone and always returns false; one shared instance serves
 * every caller, handed out through the shared factory.
 */
package app.media;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public final class NoTransition implements Transition2 {

    public static final NoTransition instance = new NoTransition();
    public static final NoTransitionFactory factory = new NoTransitionFactory();

    @Override
    public boolean transition(final Object current, final ViewAdapter adapter) {
        return false;
    }
}
