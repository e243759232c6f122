package app.media;

import cache.CacheStrategy;

public final class NoTransitionFactory implements TransitionFactory {

    @Override
    public Transition2 buildTransition(final CacheStrategy snapshot, final boolean isFirstResource) {
        // Always the shared instance, whatever the strategy or isFirstResource.
        return NoTransition.instance;
    }
}
