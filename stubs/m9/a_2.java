// Stand-in for StfalconImageViewer's Builder (the image viewer library is not served): the images, their loader and
// the options the app sets (a: background colour, c/d: status bar hidden / swipe to dismiss, e: the transition view).
package m9;

import android.widget.ImageView;
import java.util.List;

public final class a_2 {
  public final List images;
  public final b_2 loader;
  public int a;
  public boolean c = true;
  public boolean d = true;
  public ImageView e;

  public a_2(List images, b_2 loader) {
    this.images = images;
    this.loader = loader;
  }
}
