/*
 * Wraps the layout_home_item view tree and exposes eight required children: two images
 * (ivHomeAvatar, ivLike), the layoutLike FrameLayout and five text views (ivChat, ivHot, tvInfo,
 * tvLocation, tvName). inflate builds the tree from the layout and passes the inflated root to
 * bind. bind resolves each id in declaration order, and the first one it cannot find aborts with a
 * NullPointerException naming it. The root is cast to LinearLayout only at the end, after every
 * lookup has succeeded.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class LayoutHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivChat;

  @NonNull
  public final ImageView ivHomeAvatar;

  @NonNull
  public final TextView ivHot;

  @NonNull
  public final ImageView ivLike;

  /**
   * Held as a FrameLayout, and bind's assignment enforces that class. ivLike is resolved
   * separately by its own id, not through this container.
   */
  @NonNull
  public final FrameLayout layoutLike;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  private LayoutHomeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ivChat,
      @NonNull ImageView ivHomeAvatar, @NonNull TextView ivHot, @NonNull ImageView ivLike,
      @NonNull FrameLayout layoutLike, @NonNull TextView tvInfo, @NonNull TextView tvLocation,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivHomeAvatar = ivHomeAvatar;
    this.ivHot = ivHot;
    this.ivLike = ivLike;
    this.layoutLike = layoutLike;
    this.tvInfo = tvInfo;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root-level layout_* attributes have no container to apply to and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root instead of the parent. That lets
    // bind cast it to LinearLayout and lets attachment be done here with addView.
    View root = inflater.inflate(R.layout.layout_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor's parameters. The first null breaks out
    // with id still pointing at it; for example, a missing layout_like gives
    // "<package>:id/layout_like".
    missingId: {
      id = R.id.iv_chat;
      TextView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_home_avatar;
      ImageView ivHomeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      TextView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layout_like;
      FrameLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All eight references are non-null here. The cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new LayoutHomeItemBinding((LinearLayout) rootView, ivChat, ivHomeAvatar, ivHot, ivLike,
          layoutLike, tvInfo, tvLocation, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
