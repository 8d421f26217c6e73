/*
 * Binds the fragment_auth_identity_by_video layout to typed fields: a commit button, three images
 * and a title row. The inflate overloads create the tree and pass its root to bind. bind resolves
 * the five ids in order, and either builds the immutable binding or throws with the name of the
 * first id it could not find. Fields and root refer to the same live view tree.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentAuthIdentityByVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgAuthBigV;

  @NonNull
  public final ImageView ivBgCertVideo;

  @NonNull
  public final LinearLayout layoutTitle;

  private FragmentAuthIdentityByVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommit, @NonNull ImageView ivBack, @NonNull ImageView ivBgAuthBigV,
      @NonNull ImageView ivBgCertVideo, @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ivBack = ivBack;
    this.ivBgAuthBigV = ivBgAuthBigV;
    this.ivBgCertVideo = ivBgCertVideo;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthIdentityByVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and does not attach, so the caller is responsible for adding
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthIdentityByVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself; bind relies on
    // that root. Attaching is done afterwards with addView, which dereferences parent.
    View root = inflater.inflate(R.layout.fragment_auth_identity_by_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthIdentityByVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor, with id left at the
    // view that was missing.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_auth_big_v;
      ImageView ivBgAuthBigV = ViewBindings.findChildViewById(rootView, id);
      if (ivBgAuthBigV == null) {
        break missingId;
      }

      id = R.id.iv_bg_cert_video;
      ImageView ivBgCertVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCertVideo == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, so handing bind a child view
      // throws ClassCastException here.
      return new FragmentAuthIdentityByVideoBinding((RelativeLayout) rootView, btnCommit, ivBack,
          ivBgAuthBigV, ivBgCertVideo, layoutTitle);
    }
    // Example: if only iv_bg_cert_video is missing, the first three lookups pass, id becomes
    // R.id.iv_bg_cert_video, and that resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
