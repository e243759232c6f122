package app.media;

import com.bumptech.glide.load.DataSource;

/**
 * <p>Interface for factories of transitions ({@link Transition2})</p>
 *
 */
public interface TransitionFactory {
  /**
   * Returns a transition ({@link Transition2}) for views.
   */
  Transition2 buildTransition(DataSource dataSource, boolean isFirstResource);
}
