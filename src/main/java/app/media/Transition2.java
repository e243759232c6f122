package app.media;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

/**
 *<p>Interface for a transition that puts a new resource into a view.</p>
 */
public interface Transition2 {

  /**
   * Puts {@code source} into the adapter's view, possibly animated.
   *
   * @return true if the view's contents were replaced.
   */
  boolean transition(Object source, ViewAdapter adapter);
}
