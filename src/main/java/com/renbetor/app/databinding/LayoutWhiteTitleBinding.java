/*
 * Binds the layout_white_title bar: a RelativeLayout root with a back control, a title, two
 * right-side texts and a LinearLayout holding the right side. bind resolves the children by id one
 * after another and throws with the name of the first missing id. layoutTitle is the root itself
 * rather than a looked-up child, so both fields point at one object.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class LayoutWhiteTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final LinearLayout layoutRight;

  /**
   * Same object as the root, so setting visibility or a background here acts on the whole bar.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvTitle;

  private LayoutWhiteTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivBack,
      @NonNull LinearLayout layoutRight, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView tvRight, @NonNull TextView tvRight1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutRight = layoutRight;
    this.layoutTitle = layoutTitle;
    this.tvRight = tvRight;
    this.tvRight1 = tvRight1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWhiteTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWhiteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for its layout params. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_white_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWhiteTitleBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    // layoutTitle needs no id, so a failure after it still reports a child id, such as tv_right.
    int id;
    missingId: {
      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // The root serves as layoutTitle, so both this cast and the one at construction need a
      // RelativeLayout root.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right1;
      TextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutWhiteTitleBinding((RelativeLayout) rootView, ivBack, layoutRight,
          layoutTitle, tvRight, tvRight1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
