package com.valnetec.cooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;;
import androidx.viewbinding.ViewBindings;
import com.valnetec.cooking.R;

/**
 * Binding of res/layout/boarding_step.xml. The app also builds it, with a kind, for three small layouts that
 * hold one view it uses: 0 the message dialog (muaText), 1 the eco header button (back), 2 the add-recipe
 * "require" row (requireRecipeItemBg). The fields of the other kinds stay null.
 */
public final class BoardingStepBinding implements ViewBinding {
  private final View rootView;
  public final AppCompatImageView tutoStepImage;
  public final View muaText;
  public final View back;
  public final View requireRecipeItemBg;

  public BoardingStepBinding(ConstraintLayout rootView, AppCompatImageView tutoStepImage) {
    this.rootView = rootView;
    this.tutoStepImage = tutoStepImage;
    this.muaText = null;
    this.back = null;
    this.requireRecipeItemBg = null;
  }

  public BoardingStepBinding(View rootView, View view, int kind) {
    this.rootView = rootView;
    this.tutoStepImage = null;
    this.muaText = kind == 0 ? view : null;
    this.back = kind == 1 ? view : null;
    this.requireRecipeItemBg = kind == 2 ? view : null;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BoardingStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boarding_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds any of the layouts: the one-view eco header, the require row, or the boarding step. */
  public static BoardingStepBinding bind(View rootView) {
    if (!(rootView instanceof ViewGroup)) {
      return new BoardingStepBinding(rootView, rootView, 1);
    }
    View bg = ViewBindings.findChildViewById(rootView, R.id.require_recipe_item_bg);
    if (bg != null) {
      return new BoardingStepBinding(rootView, bg, 2);
    }
    int id = R.id.tuto_step_image;
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new BoardingStepBinding((ConstraintLayout) rootView, image);
  }
}
