/*
 * Wraps the layout_heartbeat_recommend_top_item view tree in a holder with typed references to an
 * avatar image, a VIP image and a name text. Both inflate overloads end in bind. bind looks up the
 * three required children by id in a fixed order and builds the holder only when all are found.
 * The first id it cannot find stops the lookup with a NullPointerException that names that id. The
 * root view must be a LinearLayout, because bind casts it to one.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class LayoutHeartbeatRecommendTopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView name;

  private LayoutHeartbeatRecommendTopItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVip, @NonNull TextView name) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartbeatRecommendTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartbeatRecommendTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated LinearLayout itself rather than the parent,
    // which is what bind needs to cast. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_heartbeat_recommend_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartbeatRecommendTopItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so after any break it names the first missing child.
    // For example, a tree without iv_vip ends with the message "Missing required view with ID:
    // <package>:id/iv_vip".
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new LayoutHeartbeatRecommendTopItemBinding((LinearLayout) rootView, ivAvatar, ivVip,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
