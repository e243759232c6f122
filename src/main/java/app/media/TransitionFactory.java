package app.media;

import cache.CacheStrategy;

/**
 * <p>Interface for factories of transitions ({@link Transition2})</p>
 *
 */
public interface TransitionFactory {
  /**
   * Returns a transition ({@link Transition2}) for views.
   */
  Transition2 buildTransition(CacheStrategy dataSource, boolean isFirstResource);
}
