/*
 * Gives typed access to the views of the fragment_mine layout, whose root is a RelativeLayout.
 * Both inflate overloads create the view tree and hand it to bind, and bind is the only caller of
 * the private constructor. bind looks up each required child id once, in a fixed order, and either
 * builds the binding with every reference filled in or throws a NullPointerException naming the
 * first id it could not find. Two different CircleImageView classes are used, one for the avatar
 * and one for the online indicator.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.renbetor.love.common.round.CircleImageView;

/**
 * Instances are immutable after construction: every field is final and set once from the views
 * bind found, so a binding stays tied to the single view tree it was built from.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is RelativeLayout because bind casts the
   * root view to that class before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnVip;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivHeadBg;

  /**
   * Written with its full package name because the imported simple name CircleImageView already
   * refers to a different class, the one used for ivAvatar.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivOnline;

  @NonNull
  public final ImageView ivSemicircle;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout layoutAuthCenter;

  @NonNull
  public final RelativeLayout layoutEditInfo;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final RelativeLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutStatus;

  @NonNull
  public final RelativeLayout layoutTitleBg;

  @NonNull
  public final RelativeLayout layoutUploadAlbum;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final RelativeLayout layoutVip;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVipInfo;

  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull Button btnVip,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivHeadBg,
      @NonNull de.hdodenhof.circleimageview.CircleImageView ivOnline,
      @NonNull ImageView ivSemicircle, @NonNull ImageView ivVipBg, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout layoutAuthCenter, @NonNull RelativeLayout layoutEditInfo,
      @NonNull RelativeLayout layoutHead, @NonNull RelativeLayout layoutSetting,
      @NonNull RelativeLayout layoutStatus, @NonNull RelativeLayout layoutTitleBg,
      @NonNull RelativeLayout layoutUploadAlbum, @NonNull LinearLayout layoutUserInfo,
      @NonNull RelativeLayout layoutVip, @NonNull TextView tvBack, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvUserId, @NonNull TextView tvVipInfo) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.ivAvatar = ivAvatar;
    this.ivHeadBg = ivHeadBg;
    this.ivOnline = ivOnline;
    this.ivSemicircle = ivSemicircle;
    this.ivVipBg = ivVipBg;
    this.ivVipIcon = ivVipIcon;
    this.layoutAuthCenter = layoutAuthCenter;
    this.layoutEditInfo = layoutEditInfo;
    this.layoutHead = layoutHead;
    this.layoutSetting = layoutSetting;
    this.layoutStatus = layoutStatus;
    this.layoutTitleBg = layoutTitleBg;
    this.layoutUploadAlbum = layoutUploadAlbum;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutVip = layoutVip;
    this.tvBack = tvBack;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvUserId = tvUserId;
    this.tvVipInfo = tvVipInfo;
  }

  /**
   * Returns RelativeLayout rather than View, narrowing the ViewBinding return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which bind needs; parent is passed only so the root can get layout params suited
    // to it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise parent.addView throws a
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The label and the local String declared after the block share a name without clashing,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // The lookup order fixes which id is reported when several are missing: if both iv_avatar
      // and tv_name are absent, the exception names iv_avatar, since that check comes first.
      id = R.id.btn_vip;
      Button btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_online;
      de.hdodenhof.circleimageview.CircleImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_semicircle;
      ImageView ivSemicircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSemicircle == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.layout_auth_center;
      RelativeLayout layoutAuthCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthCenter == null) {
        break missingId;
      }

      id = R.id.layout_edit_info;
      RelativeLayout layoutEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditInfo == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      RelativeLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase, so each R.id constant must match the
      // spelling in the layout exactly.
      id = R.id.layoutStatus;
      RelativeLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_title_bg;
      RelativeLayout layoutTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBg == null) {
        break missingId;
      }

      id = R.id.layout_upload_album;
      RelativeLayout layoutUploadAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadAlbum == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      RelativeLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, even
      // when all child ids were found.
      return new FragmentMineBinding((RelativeLayout) rootView, btnVip, ivAvatar, ivHeadBg, ivOnline,
          ivSemicircle, ivVipBg, ivVipIcon, layoutAuthCenter, layoutEditInfo, layoutHead,
          layoutSetting, layoutStatus, layoutTitleBg, layoutUploadAlbum, layoutUserInfo, layoutVip,
          tvBack, tvName, tvStatus, tvUserId, tvVipInfo);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_name would appear as
    // something like com.renbetor.app:id/tv_name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
