/*
 * Binds layout_find_item2, a CardView that differs from layout_find_item1 by a second photo view.
 * inflate creates the tree and hands it to bind. bind checks seven ids in order and builds the
 * binding only when all of them are present. The ids and field names match LayoutFindItem1Binding
 * except for the added ivPhoto2, so code filling the two cards can share naming. The classes
 * themselves share no type beyond ViewBinding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class LayoutFindItem2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Private, and called only from bind after all seven lookups succeeded.
   */
  private LayoutFindItem2Binding(@NonNull CardView rootView, @NonNull ImageView ivChat,
      @NonNull ImageView ivFace, @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2,
      @NonNull LinearLayout layoutInfo, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivFace = ivFace;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.layoutInfo = layoutInfo;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root is detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the root is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_find_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindItem2Binding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the error after the block names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_photo1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      // Checked between iv_photo1 and layout_info. A layout missing both iv_photo2 and layout_info
      // therefore reports iv_photo2.
      id = R.id.iv_photo2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a CardView root, as in the one-photo layout.
      return new LayoutFindItem2Binding((CardView) rootView, ivChat, ivFace, ivPhoto1, ivPhoto2,
          layoutInfo, tvInfo, tvName);
    }
    // Reached only through a break. getResourceName converts the id to its name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
