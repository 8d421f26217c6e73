/*
 * Gives typed access to the photo_view, rv_photo and title bar of the fragment_mine_photo_album
 * layout. The two inflate overloads build the layout and end in bind, which is also the entry
 * point for an existing tree. bind stops at the first required view it cannot find and throws;
 * otherwise it returns an instance whose fields stay fixed to that tree.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.renbetor.love.common.photoview.PhotoView;

public final class FragmentMinePhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  private FragmentMinePhotoAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView photoView, @NonNull RecyclerView rvPhoto,
      @NonNull LayoutWhiteTitleBinding titlebar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.rvPhoto = rvPhoto;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent yet returns
    // the root itself, not parent. The separate addView then attaches it, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePhotoAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentMinePhotoAlbumBinding((LinearLayout) rootView, photoView, rvPhoto,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
