/*
 * Binds R.layout.fragment_member, exposing sixteen of its child views as typed final fields on one
 * object: buttons, text views, images including a CircleImageView, layouts and a RecyclerView.
 * inflate creates the view tree and forwards its root to bind, and bind can also be called on a
 * tree inflated elsewhere. bind finds the children one by one in a fixed order and calls the
 * private constructor only after all of them are found. As a result, every field of a returned
 * instance is non-null and stays fixed for the object's life, while the root view is kept
 * privately and handed out through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.renbetor.love.common.round.CircleImageView;

public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpen;

  /**
   * Typed as TextView, so any TextView or subclass under this id binds. A view of an unrelated
   * class fails with ClassCastException during bind, not with the missing-view error.
   */
  @NonNull
  public final TextView btnPrivacyLicenses;

  @NonNull
  public final TextView btnUserLicenses;

  @NonNull
  public final ImageView ivBack;

  /**
   * The view under iv_face must be a CircleImageView or a subclass of it; a plain ImageView there
   * would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView ivFace;

  @NonNull
  public final ImageView ivVipTopBg;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipInfo;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvVipWechat;

  private FragmentMemberBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpen,
      @NonNull TextView btnPrivacyLicenses, @NonNull TextView btnUserLicenses,
      @NonNull ImageView ivBack, @NonNull CircleImageView ivFace, @NonNull ImageView ivVipTopBg,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutInfo,
      @NonNull RelativeLayout layoutTitle, @NonNull RecyclerView rvPrice, @NonNull TextView tvCopy,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull TextView tvVipInfo,
      @NonNull TextView tvVipTitle, @NonNull TextView tvVipWechat) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnPrivacyLicenses = btnPrivacyLicenses;
    this.btnUserLicenses = btnUserLicenses;
    this.ivBack = ivBack;
    this.ivFace = ivFace;
    this.ivVipTopBg = ivVipTopBg;
    this.layoutContent = layoutContent;
    this.layoutInfo = layoutInfo;
    this.layoutTitle = layoutTitle;
    this.rvPrice = rvPrice;
    this.tvCopy = tvCopy;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvVipInfo = tvVipInfo;
    this.tvVipTitle = tvVipTitle;
    this.tvVipWechat = tvVipWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attaching, so the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the layout's own top view, which is what bind expects. Adding
    // it to parent happens only afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, and its result is cast to each local's declared type on
   * assignment. A view that exists but has the wrong class therefore throws ClassCastException,
   * while a view that is absent leads to the NullPointerException at the end.
   */
  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnPrivacyLicenses;
      TextView btnPrivacyLicenses = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyLicenses == null) {
        break missingId;
      }

      id = R.id.btnUserLicenses;
      TextView btnUserLicenses = ViewBindings.findChildViewById(rootView, id);
      if (btnUserLicenses == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_face;
      CircleImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_vip_top_bg;
      ImageView ivVipTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTopBg == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Only its presence is checked; no adapter or layout manager is set here, so the caller must
      // supply both before the list shows anything.
      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_wechat;
      TextView tvVipWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvVipWechat == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the only check on the root's type, and it runs last, after
      // all sixteen child lookups have succeeded.
      return new FragmentMemberBinding((RelativeLayout) rootView, btnOpen, btnPrivacyLicenses,
          btnUserLicenses, ivBack, ivFace, ivVipTopBg, layoutContent, layoutInfo, layoutTitle,
          rvPrice, tvCopy, tvName, tvTitle, tvVipInfo, tvVipTitle, tvVipWechat);
    }
    // With tv_name missing but tv_copy present, the break leaves id at R.id.tv_name, so the
    // message names tv_name and the five later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
