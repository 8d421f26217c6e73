/*
 * Binds a layout whose entire tree is a single CircleImageView, so the root and the ivPic field
 * are the same view object. inflate creates it from layout_detail_photo_album_item, and bind wraps
 * it without any id lookup.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renbetor.app.R;
import com.renbetor.love.common.round.CircleImageView;

public final class LayoutDetailPhotoAlbumItemBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView ivPic;

  private LayoutDetailPhotoAlbumItemBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailPhotoAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailPhotoAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_photo_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailPhotoAlbumItemBinding bind(@NonNull View rootView) {
    // With no child search, a null rootView is caught here explicitly, and the message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the picture view; a root of any other type raises
    // ClassCastException.
    CircleImageView ivPic = (CircleImageView) rootView;

    return new LayoutDetailPhotoAlbumItemBinding((CircleImageView) rootView, ivPic);
  }
}
