/*
 * Gives typed access to the layout_detail_info section: four badge images, a RecyclerView for
 * basic details and four text views. inflate builds the tree and passes it to bind, which finds
 * each child by id and builds the binding only when all nine are there. Callers keep the returned
 * object and read its final fields. getRoot returns the RelativeLayout at the top of the tree,
 * which the caller must add to a parent when attachToParent was false.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class LayoutDetailInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEducation;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView rvBasicInfo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUid;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private LayoutDetailInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEducation,
      @NonNull ImageView ivIdentity, @NonNull ImageView ivVideo, @NonNull ImageView ivVip,
      @NonNull RecyclerView rvBasicInfo, @NonNull TextView tvLocation, @NonNull TextView tvMore,
      @NonNull TextView tvName, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.ivEducation = ivEducation;
    this.ivIdentity = ivIdentity;
    this.ivVideo = ivVideo;
    this.ivVip = ivVip;
    this.rvBasicInfo = rvBasicInfo;
    this.tvLocation = tvLocation;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout params
    // are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether the root is added below. The inflater is always told not
    // to attach, so the view is never added twice.
    View root = inflater.inflate(R.layout.layout_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves the first missing id here for the
    // error below.
    int id;
    missingId: {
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

      // The RecyclerView is only located here. It gets no adapter or layout manager from this
      // class, so the caller must supply both.
      id = R.id.rv_basic_info;
      RecyclerView rvBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvBasicInfo == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the declared rootView
      // type.
      return new LayoutDetailInfoBinding((RelativeLayout) rootView, ivEducation, ivIdentity,
          ivVideo, ivVip, rvBasicInfo, tvLocation, tvMore, tvName, tvUid);
    }
    // The message names the first missing view in lookup order. For example, a layout that has
    // every child except tv_uid gives a message ending in id/tv_uid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
