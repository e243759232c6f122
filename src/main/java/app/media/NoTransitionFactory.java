/*
 * Returns the same shared NoTransition whatever the data source or first-resource flag.
 */
package app.media;

import com.bumptech.glide.load.DataSource;

public final class NoTransitionFactory implements TransitionFactory {

    @Override
    public Transition2 buildTransition(final DataSource snapshot, final boolean isFirstResource) {
        return NoTransition.instance;
    }
}
