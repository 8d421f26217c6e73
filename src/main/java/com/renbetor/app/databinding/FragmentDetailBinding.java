/*
 * Gives typed access to the views of the fragment_detail layout, so callers can reach them without
 * repeated lookups. Both inflate methods build the view tree from that layout and pass its root to
 * bind. bind finds each required child by id in a fixed order and stops at the first one that is
 * absent; otherwise it hands every found view to the private constructor. The result keeps the
 * root and thirty child references in final fields, so one instance always matches one inflated
 * tree. A missing child ends in a NullPointerException that carries the resource name of that id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.renbetor.love.common.cardview.ShadowCardView;
import com.renbetor.love.common.extextview.ExpandTextView;
import com.youth.banner.Banner;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * bind.
 */
public final class FragmentDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which returns it as
   * a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * ivBack, ivChat, ivHot and ivRight are typed as TextView, so only TextView methods are
   * reachable on them without a cast.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivChat;

  @NonNull
  public final TextView ivHot;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView ivRight;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutIdentityInfo;

  @NonNull
  public final ShadowCardView layoutIdentityState;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvBasicInfo;

  @NonNull
  public final RecyclerView rvRequireInfo;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvIdentityStatus;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRequireMore;

  @NonNull
  public final TextView tvScore;

  /**
   * Declared as ExpandTextView, and bind assigns the view with id tvTaSay to that type. The layout
   * must therefore use that class (or a subclass) for this id.
   */
  @NonNull
  public final ExpandTextView tvTaSay;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVideoStatus;

  @NonNull
  public final ImageView zoomView;

  /**
   * Only stores references and does no null checks of its own; it relies on bind having found
   * every view first.
   */
  private FragmentDetailBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull TextView ivBack, @NonNull TextView ivChat, @NonNull TextView ivHot,
      @NonNull ImageView ivIdentity, @NonNull ImageView ivLike, @NonNull TextView ivRight,
      @NonNull ImageView ivVideo, @NonNull ImageView ivVip, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutIdentityInfo, @NonNull ShadowCardView layoutIdentityState,
      @NonNull LinearLayout layoutScore, @NonNull RecyclerView rvAlbum,
      @NonNull RecyclerView rvBasicInfo, @NonNull RecyclerView rvRequireInfo,
      @NonNull NestedScrollView svContent, @NonNull RelativeLayout title,
      @NonNull TextView tvCardName, @NonNull TextView tvCardNum, @NonNull TextView tvIdentityStatus,
      @NonNull TextView tvLocation, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvRequireMore, @NonNull TextView tvScore, @NonNull ExpandTextView tvTaSay,
      @NonNull TextView tvUid, @NonNull TextView tvVideoStatus, @NonNull ImageView zoomView) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivHot = ivHot;
    this.ivIdentity = ivIdentity;
    this.ivLike = ivLike;
    this.ivRight = ivRight;
    this.ivVideo = ivVideo;
    this.ivVip = ivVip;
    this.layoutBottom = layoutBottom;
    this.layoutIdentityInfo = layoutIdentityInfo;
    this.layoutIdentityState = layoutIdentityState;
    this.layoutScore = layoutScore;
    this.rvAlbum = rvAlbum;
    this.rvBasicInfo = rvBasicInfo;
    this.rvRequireInfo = rvRequireInfo;
    this.svContent = svContent;
    this.title = title;
    this.tvCardName = tvCardName;
    this.tvCardNum = tvCardNum;
    this.tvIdentityStatus = tvIdentityStatus;
    this.tvLocation = tvLocation;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvRequireMore = tvRequireMore;
    this.tvScore = tvScore;
    this.tvTaSay = tvTaSay;
    this.tvUid = tvUid;
    this.tvVideoStatus = tvVideoStatus;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the next step. When attachToParent is true, parent must
    // be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing child therefore throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, which is the id the error message reports.
    int id;
    // Each break leaves this block, skips the constructor call and lands on the throw below.
    // Lookups run in the order written, so when several views are missing only the first in this
    // order is named. Example: if banner is found but iv_back is not, id equals R.id.iv_back when
    // the block is left.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // nothing there has the id. Its generic result is cast to the declared local type, so a view
      // of another class fails here with ClassCastException instead of reaching the null check.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      TextView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      TextView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_identity;
      ImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_right;
      TextView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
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

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_identity_info;
      RelativeLayout layoutIdentityInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentityInfo == null) {
        break missingId;
      }

      id = R.id.layout_identity_state;
      ShadowCardView layoutIdentityState = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentityState == null) {
        break missingId;
      }

      id = R.id.layout_score;
      LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rv_basic_info;
      RecyclerView rvBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvBasicInfo == null) {
        break missingId;
      }

      id = R.id.rv_require_info;
      RecyclerView rvRequireInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvRequireInfo == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_identity_status;
      TextView tvIdentityStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityStatus == null) {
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

      id = R.id.tv_require_more;
      TextView tvRequireMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireMore == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTaSay;
      ExpandTextView tvTaSay = ViewBindings.findChildViewById(rootView, id);
      if (tvTaSay == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_video_status;
      TextView tvVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      id = R.id.zoom_view;
      ImageView zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so bind must receive a root of that class. Any other
      // root throws ClassCastException even when every child was found.
      return new FragmentDetailBinding((RelativeLayout) rootView, banner, ivBack, ivChat, ivHot,
          ivIdentity, ivLike, ivRight, ivVideo, ivVip, layoutBottom, layoutIdentityInfo,
          layoutIdentityState, layoutScore, rvAlbum, rvBasicInfo, rvRequireInfo, svContent, title,
          tvCardName, tvCardNum, tvIdentityStatus, tvLocation, tvMore, tvName, tvRequireMore,
          tvScore, tvTaSay, tvUid, tvVideoStatus, zoomView);
    }
    // Runs only on the missing-view path. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
