// Stand-in for StfalconImageViewer's ImageLoader (not served): draws one image into a view.
package m9;

import android.widget.ImageView;

public interface b_2 {
  void a(ImageView view, Object image);
}
