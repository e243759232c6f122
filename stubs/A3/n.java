// Stand-in for StfalconImageViewer (not served): a dialog (d) that shows the builder's images one below the other,
// each drawn by the builder's loader on the builder's background colour; c is the viewer's "shown" flag.
package A3;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.app.AlertDialog;
import m9.a_2;

public final class n {
  public boolean c;
  public final Object d;

  public n(Context context, a_2 builder) {
    LinearLayout column = new LinearLayout(context);
    column.setOrientation(LinearLayout.VERTICAL);
    column.setBackgroundColor(builder.a);
    for (Object image : builder.images) {
      ImageView view = new ImageView(context);
      view.setAdjustViewBounds(true);
      builder.loader.a(view, image);
      column.addView(view);
    }
    ScrollView scroll = new ScrollView(context);
    scroll.addView(column);
    d = new AlertDialog.Builder(context).setView(scroll).create();
  }
}
