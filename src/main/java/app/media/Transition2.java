package app.media;

import holder.ParametersHolder;

/**
 *<p>Interface for a transition that puts a new resource into a view.</p>
 */
public interface Transition2 {

  /**
   * Puts {@code source} into the adapter's view, possibly animated.
   *
   * @return true if the view's contents were replaced.
   */
  boolean transition(Object source, ParametersHolder adapter);
}
