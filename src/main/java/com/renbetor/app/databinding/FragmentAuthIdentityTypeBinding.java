/*
 * Binds the fragment_auth_identity_type layout to typed fields: two images, the layout_card,
 * layout_phone and layout_video rows, a title row and tv_type_wechat. Unlike the other bindings
 * here it has no commit button. inflate builds the tree and then calls bind. bind checks the seven
 * ids in a fixed order and either returns a binding whose fields are all non-null or throws naming
 * the first id that was absent. The binding holds only references and no other state.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentAuthIdentityTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgAuthBig;

  /**
   * This is the row view found under layout_card. Its contents are not bound separately, so
   * callers reach its children through this LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutVideo;

  @NonNull
  public final TextView tvTypeWechat;

  private FragmentAuthIdentityTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBgAuthBig,
      @NonNull LinearLayout layoutCard, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutVideo,
      @NonNull TextView tvTypeWechat) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBgAuthBig = ivBgAuthBig;
    this.layoutCard = layoutCard;
    this.layoutPhone = layoutPhone;
    this.layoutTitle = layoutTitle;
    this.layoutVideo = layoutVideo;
    this.tvTypeWechat = tvTypeWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthIdentityTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthIdentityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root and not parent. When attachToParent
    // is true, the root is then added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_auth_identity_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthIdentityTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Execution leaves this block either by returning the finished binding or by breaking out at
    // the first missing view. After a break, id holds the id of that view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_auth_big;
      ImageView ivBgAuthBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBgAuthBig == null) {
        break missingId;
      }

      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_video;
      LinearLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.tv_type_wechat;
      TextView tvTypeWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeWechat == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a RelativeLayout, so bind must
      // receive the root of this layout.
      return new FragmentAuthIdentityTypeBinding((RelativeLayout) rootView, ivBack, ivBgAuthBig,
          layoutCard, layoutPhone, layoutTitle, layoutVideo, tvTypeWechat);
    }
    // Example: if layout_phone is absent, the lookups for iv_back, iv_bg_auth_big and layout_card
    // succeed first, and the message then names layout_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
