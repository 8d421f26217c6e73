/*
 * Binds the layout_message_head_with_permission tree and exposes sixteen required children in two
 * matching groups, one for likes and one for visitors. Each group has three numbered images, a
 * data container, a placeholder text view, and a count plus a count-caption text. There are also
 * the outer layoutLikeMe and layoutVisitor containers. inflate builds the tree and hands its
 * LinearLayout root to bind. bind checks the sixteen ids one by one in declaration order and
 * throws a NullPointerException naming the first one absent, so a partial holder is never built.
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

public final class LayoutMessageHeadWithPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three fixed like-image slots (ivLike1 to ivLike3). Each slot is a separate required
   * view, so the layout must contain all three even if fewer are shown.
   */
  @NonNull
  public final ImageView ivLike1;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final ImageView ivLike3;

  @NonNull
  public final ImageView ivVisitor1;

  @NonNull
  public final ImageView ivVisitor2;

  @NonNull
  public final ImageView ivVisitor3;

  @NonNull
  public final LinearLayout layoutLikeData;

  @NonNull
  public final LinearLayout layoutLikeMe;

  /**
   * Declared as a TextView despite its layout name. bind's assignment enforces TextView, so a
   * container under layout_none_like_data would throw ClassCastException.
   */
  @NonNull
  public final TextView layoutNoneLikeData;

  /**
   * Also a TextView, resolved by bind exactly like layoutNoneLikeData.
   */
  @NonNull
  public final TextView layoutNoneVisitorData;

  @NonNull
  public final LinearLayout layoutVisitor;

  /**
   * LinearLayout for the visitor entries, looked up independently of its parent layoutVisitor.
   */
  @NonNull
  public final LinearLayout layoutVisitorData;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLikeNumText;

  @NonNull
  public final TextView tvVisitorNum;

  @NonNull
  public final TextView tvVisitorNumText;

  /**
   * Parameter order matches the lookup order in bind, which passes the sixteen views positionally.
   * Reordering one list without the other would swap views of the same type without any error.
   */
  private LayoutMessageHeadWithPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLike1, @NonNull ImageView ivLike2, @NonNull ImageView ivLike3,
      @NonNull ImageView ivVisitor1, @NonNull ImageView ivVisitor2, @NonNull ImageView ivVisitor3,
      @NonNull LinearLayout layoutLikeData, @NonNull LinearLayout layoutLikeMe,
      @NonNull TextView layoutNoneLikeData, @NonNull TextView layoutNoneVisitorData,
      @NonNull LinearLayout layoutVisitor, @NonNull LinearLayout layoutVisitorData,
      @NonNull TextView tvLikeNum, @NonNull TextView tvLikeNumText, @NonNull TextView tvVisitorNum,
      @NonNull TextView tvVisitorNumText) {
    this.rootView = rootView;
    this.ivLike1 = ivLike1;
    this.ivLike2 = ivLike2;
    this.ivLike3 = ivLike3;
    this.ivVisitor1 = ivVisitor1;
    this.ivVisitor2 = ivVisitor2;
    this.ivVisitor3 = ivVisitor3;
    this.layoutLikeData = layoutLikeData;
    this.layoutLikeMe = layoutLikeMe;
    this.layoutNoneLikeData = layoutNoneLikeData;
    this.layoutNoneVisitorData = layoutNoneVisitorData;
    this.layoutVisitor = layoutVisitor;
    this.layoutVisitorData = layoutVisitorData;
    this.tvLikeNum = tvLikeNum;
    this.tvLikeNumText = tvLikeNumText;
    this.tvVisitorNum = tvVisitorNum;
    this.tvVisitorNumText = tvVisitorNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageHeadWithPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attachment, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageHeadWithPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's LinearLayout root for bind. The parent only lends
    // layout params until addView attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_message_head_with_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageHeadWithPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each of the sixteen steps stores its id first. A break therefore carries the failing id out
    // of the block, and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_like1;
      ImageView ivLike1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike1 == null) {
        break missingId;
      }

      id = R.id.iv_like2;
      ImageView ivLike2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike2 == null) {
        break missingId;
      }

      id = R.id.iv_like3;
      ImageView ivLike3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike3 == null) {
        break missingId;
      }

      id = R.id.iv_visitor1;
      ImageView ivVisitor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitor1 == null) {
        break missingId;
      }

      id = R.id.iv_visitor2;
      ImageView ivVisitor2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitor2 == null) {
        break missingId;
      }

      id = R.id.iv_visitor3;
      ImageView ivVisitor3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitor3 == null) {
        break missingId;
      }

      id = R.id.layout_like_data;
      LinearLayout layoutLikeData = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeData == null) {
        break missingId;
      }

      id = R.id.layout_like_me;
      LinearLayout layoutLikeMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeMe == null) {
        break missingId;
      }

      id = R.id.layout_none_like_data;
      TextView layoutNoneLikeData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoneLikeData == null) {
        break missingId;
      }

      id = R.id.layout_none_visitor_data;
      TextView layoutNoneVisitorData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoneVisitorData == null) {
        break missingId;
      }

      id = R.id.layout_visitor;
      LinearLayout layoutVisitor = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisitor == null) {
        break missingId;
      }

      id = R.id.layout_visitor_data;
      LinearLayout layoutVisitorData = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisitorData == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num_text;
      TextView tvLikeNumText = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNumText == null) {
        break missingId;
      }

      id = R.id.tv_visitor_num;
      TextView tvVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNum == null) {
        break missingId;
      }

      id = R.id.tv_visitor_num_text;
      TextView tvVisitorNumText = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNumText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the layout's root
      // element to be a LinearLayout.
      return new LayoutMessageHeadWithPermissionBinding((LinearLayout) rootView, ivLike1, ivLike2,
          ivLike3, ivVisitor1, ivVisitor2, ivVisitor3, layoutLikeData, layoutLikeMe,
          layoutNoneLikeData, layoutNoneVisitorData, layoutVisitor, layoutVisitorData, tvLikeNum,
          tvLikeNumText, tvVisitorNum, tvVisitorNumText);
    }
    // getResourceName yields a package:type/entry string. For example, a missing
    // tv_visitor_num_text produces "Missing required view with ID:
    // <package>:id/tv_visitor_num_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
