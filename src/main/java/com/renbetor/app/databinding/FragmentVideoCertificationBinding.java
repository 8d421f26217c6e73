/*
 * Binds the video certification screen: a button, a background image and an included title bar.
 * inflate builds the tree from the layout resource and calls bind. bind finds the three views in
 * that order and either builds the holder or throws naming the first missing id.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentVideoCertificationBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout, so bind's cast fails if the layout's top-level element is of
   * another class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCertification;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  private FragmentVideoCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCertification, @NonNull ImageView ivBg,
      @NonNull LayoutWhiteTitleBinding titlebar) {
    this.rootView = rootView;
    this.btnCertification = btnCertification;
    this.ivBg = ivBg;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for its layout params but not attached. It is added
    // below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCertificationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search, so the exception after this block names the first of
    // btn_certification, iv_bg and titlebar that could not be found.
    missingId: {
      id = R.id.btn_certification;
      Button btnCertification = ViewBindings.findChildViewById(rootView, id);
      if (btnCertification == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and wrapped by its own binding, which exposes the
      // children inside the included layout.
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      return new FragmentVideoCertificationBinding((LinearLayout) rootView, btnCertification, ivBg,
          binding_titlebar);
    }
    // The numeric id is turned back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
