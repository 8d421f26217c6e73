/*
 * Gives typed, ready-made references to the views of the fragment_heartbeat_from_you layout, so
 * callers read fields instead of looking views up. Either inflate overload builds the view tree
 * and hands it to bind. bind resolves each required child by id in a fixed order and fails on the
 * first one that is absent. Three of the children are included layouts, so bind wraps each in that
 * layout's own binding and keeps the binding, not the bare view. Instances never change after
 * construction and can only be made through bind.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHeartbeatFromYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutHeartbeatRecommendListHeadBinding headLayout;

  @NonNull
  public final LayoutHeartbeatNoneDataBinding layoutNoneData;

  @NonNull
  public final LayoutHomeNoneDataBinding layoutReqError;

  @NonNull
  public final LinearLayout layoutWithPermission;

  @NonNull
  public final RecyclerView rvWithPermission;

  @NonNull
  public final SmartRefreshLayout srfWithPermission;

  private FragmentHeartbeatFromYouBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutHeartbeatRecommendListHeadBinding headLayout,
      @NonNull LayoutHeartbeatNoneDataBinding layoutNoneData,
      @NonNull LayoutHomeNoneDataBinding layoutReqError,
      @NonNull LinearLayout layoutWithPermission, @NonNull RecyclerView rvWithPermission,
      @NonNull SmartRefreshLayout srfWithPermission) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.layoutNoneData = layoutNoneData;
    this.layoutReqError = layoutReqError;
    this.layoutWithPermission = layoutWithPermission;
    this.rvWithPermission = rvWithPermission;
    this.srfWithPermission = srfWithPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartbeatFromYouBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartbeatFromYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so the view handed to bind
    // is the layout's own root and not the parent. parent must be non-null whenever attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_heartbeat_from_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartbeatFromYouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headLayout;
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        // Lookups run in a fixed order and stop at the first miss. If both headLayout and
        // srfWithPermission are absent, the error names headLayout only.
        break missingId;
      }
      LayoutHeartbeatRecommendListHeadBinding binding_headLayout = LayoutHeartbeatRecommendListHeadBinding.bind(headLayout);

      id = R.id.layoutNoneData;
      View layoutNoneData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoneData == null) {
        break missingId;
      }
      LayoutHeartbeatNoneDataBinding binding_layoutNoneData = LayoutHeartbeatNoneDataBinding.bind(layoutNoneData);

      id = R.id.layoutReqError;
      View layoutReqError = ViewBindings.findChildViewById(rootView, id);
      if (layoutReqError == null) {
        break missingId;
      }
      LayoutHomeNoneDataBinding binding_layoutReqError = LayoutHomeNoneDataBinding.bind(layoutReqError);

      id = R.id.layoutWithPermission;
      LinearLayout layoutWithPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithPermission == null) {
        break missingId;
      }

      id = R.id.rvWithPermission;
      RecyclerView rvWithPermission = ViewBindings.findChildViewById(rootView, id);
      if (rvWithPermission == null) {
        break missingId;
      }

      id = R.id.srfWithPermission;
      SmartRefreshLayout srfWithPermission = ViewBindings.findChildViewById(rootView, id);
      if (srfWithPermission == null) {
        break missingId;
      }

      return new FragmentHeartbeatFromYouBinding((RelativeLayout) rootView, binding_headLayout,
          binding_layoutNoneData, binding_layoutReqError, layoutWithPermission, rvWithPermission,
          srfWithPermission);
    }
    // Reached only through a break. id still holds the id that was not found, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
