/*
 * Binds the layout_heartbeat_without_permission tree and exposes thirteen required children: a VIP
 * button, five images, the layoutTop container, the rvMemberList RecyclerView and five text views.
 * Callers either inflate through one of the two inflate overloads or hand an existing tree to
 * bind. Both routes reach the single private constructor only after every child lookup has
 * succeeded. Lookups run in declaration order, and the first id that is absent ends bind with a
 * NullPointerException carrying that id's resource name. getRoot returns the same LinearLayout
 * that bind cast and stored.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class LayoutHeartbeatWithoutPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVip;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEducation;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvConform;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  private LayoutHeartbeatWithoutPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVip, @NonNull ImageView ivAvatar, @NonNull ImageView ivEducation,
      @NonNull ImageView ivIdentity, @NonNull ImageView ivVideo, @NonNull ImageView ivVip,
      @NonNull LinearLayout layoutTop, @NonNull RecyclerView rvMemberList,
      @NonNull TextView tvConform, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.ivAvatar = ivAvatar;
    this.ivEducation = ivEducation;
    this.ivIdentity = ivIdentity;
    this.ivVideo = ivVideo;
    this.ivVip = ivVip;
    this.layoutTop = layoutTop;
    this.rvMemberList = rvMemberList;
    this.tvConform = tvConform;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartbeatWithoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root is built without parent layout params
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartbeatWithoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached. It is added afterwards only if asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_heartbeat_without_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartbeatWithoutPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step below records its id before searching, so the label's exit path can report exactly
    // which of the thirteen lookups failed. Later lookups are skipped once one fails.
    missingId: {
      id = R.id.btn_vip;
      Button btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_education;
      ImageView ivEducation = ViewBindings.findChildViewById(rootView, id);
      if (ivEducation == null) {
        break missingId;
      }

      id = R.id.iv_identity;
      ImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment. A
      // view of another class with this id throws ClassCastException here instead of breaking out.
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rv_member_list;
      // bind only stores the RecyclerView and sets no adapter or layout manager on it.
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.tv_conform;
      TextView tvConform = ViewBindings.findChildViewById(rootView, id);
      if (tvConform == null) {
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast requires the layout's
      // root to be a LinearLayout.
      return new LayoutHeartbeatWithoutPermissionBinding((LinearLayout) rootView, btnVip, ivAvatar,
          ivEducation, ivIdentity, ivVideo, ivVip, layoutTop, rvMemberList, tvConform, tvInfo,
          tvName, tvNum, tvTime);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry. For
    // example, a missing tv_num gives "<package>:id/tv_num" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
