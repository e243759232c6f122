package com.facebook.appevents;

import android.widget.ImageView;
import com.bumptech.glide.Glide;
import m9.b_2;

/** R8-merged callback selected by kind; kind 16 is the rules screen's image viewer loader (Glide, URL into the view). */
public final class n implements b_2 {
  public final int kind;

  public n(int kind) {
    this.kind = kind;
  }

  @Override
  public void a(ImageView view, Object image) {
    Glide.with(view).load((String) image).into(view);
  }
}
