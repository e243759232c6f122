package com.valnetec.cooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;;
import androidx.viewbinding.ViewBindings;
import com.valnetec.cooking.R;

/**
 * Binding shared by three dialogs of two views each, told apart by kind: 0 res/layout/announcement_dialog.xml
 * (close, imageView), 1 res/layout/conditions_dialog.xml (okBtn, conditionsDialogText), 2 res/layout/report_dialog.xml
 * (adPrimaryText, adSecondaryText). The fields of the other kinds stay null.
 */
public final class AnnouncementDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final View close;
  public final View imageView;
  public final View okBtn;
  public final View conditionsDialogText;
  public final View adPrimaryText;
  public final View adSecondaryText;

  public AnnouncementDialogBinding(ConstraintLayout rootView, View first, View second, int kind) {
    this.rootView = rootView;
    this.close = kind == 0 ? first : null;
    this.imageView = kind == 0 ? second : null;
    this.okBtn = kind == 1 ? first : null;
    this.conditionsDialogText = kind == 1 ? second : null;
    this.adPrimaryText = kind == 2 ? first : null;
    this.adSecondaryText = kind == 2 ? second : null;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the conditions sheet (kind 1). */
  public static AnnouncementDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conditions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.ok_btn;
    View okBtn = ViewBindings.findChildViewById(root, id);
    if (okBtn != null) {
      id = R.id.conditions_dialog_text;
      View text = ViewBindings.findChildViewById(root, id);
      if (text != null) {
        return new AnnouncementDialogBinding((ConstraintLayout) root, okBtn, text, 1);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
