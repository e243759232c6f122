package com.valnetec.cooking.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;;

/** Binding of res/layout/included_icon.xml, a single image view (back) that other layouts include. */
public final class IncludedIconBinding implements ViewBinding {
  private final AppCompatImageView rootView;
  public final AppCompatImageView back;

  public IncludedIconBinding(AppCompatImageView rootView, AppCompatImageView back, int kind) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  public AppCompatImageView getRoot() {
    return rootView;
  }

  public static IncludedIconBinding bind(View rootView) {
    return new IncludedIconBinding((AppCompatImageView) rootView, (AppCompatImageView) rootView, 1);
  }
}
