/*
 * Holds typed references to the views of the fragment_heartbeat_to_you layout, built from an
 * inflated tree. inflate creates the tree and passes it to bind. bind finds seven required
 * children by id in declaration order and throws on the first one missing. Four of them
 * (layoutNoneData, layoutReqError, layoutWithoutPermission, titlebar) are included layouts, each
 * stored as the binding returned by that layout's own bind. The other three are stored as the
 * views themselves. The root must be a LinearLayout, because bind casts it.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHeartbeatToYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeartbeatNoneDataBinding layoutNoneData;

  @NonNull
  public final LayoutHomeNoneDataBinding layoutReqError;

  @NonNull
  public final LinearLayout layoutWithPermission;

  @NonNull
  public final LayoutHeartbeatWithoutPermissionBinding layoutWithoutPermission;

  @NonNull
  public final RecyclerView rvWithPermission;

  @NonNull
  public final SmartRefreshLayout srfWithPermission;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  private FragmentHeartbeatToYouBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeartbeatNoneDataBinding layoutNoneData,
      @NonNull LayoutHomeNoneDataBinding layoutReqError,
      @NonNull LinearLayout layoutWithPermission,
      @NonNull LayoutHeartbeatWithoutPermissionBinding layoutWithoutPermission,
      @NonNull RecyclerView rvWithPermission, @NonNull SmartRefreshLayout srfWithPermission,
      @NonNull LayoutWhiteTitleBinding titlebar) {
    this.rootView = rootView;
    this.layoutNoneData = layoutNoneData;
    this.layoutReqError = layoutReqError;
    this.layoutWithPermission = layoutWithPermission;
    this.layoutWithoutPermission = layoutWithoutPermission;
    this.rvWithPermission = rvWithPermission;
    this.srfWithPermission = srfWithPermission;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartbeatToYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartbeatToYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_heartbeat_to_you, parent, false);
    if (attachToParent) {
      // Attaching here, not through the inflater, keeps the returned root as the layout's root. A
      // null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartbeatToYouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutNoneData;
      View layoutNoneData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoneData == null) {
        // Each step sets id before its lookup so the error path knows which id failed. For
        // example, a missing layoutReqError leaves id at R.id.layoutReqError, and nothing after it
        // is searched.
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

      id = R.id.layoutWithoutPermission;
      View layoutWithoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithoutPermission == null) {
        break missingId;
      }
      LayoutHeartbeatWithoutPermissionBinding binding_layoutWithoutPermission = LayoutHeartbeatWithoutPermissionBinding.bind(layoutWithoutPermission);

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

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      return new FragmentHeartbeatToYouBinding((LinearLayout) rootView, binding_layoutNoneData,
          binding_layoutReqError, layoutWithPermission, binding_layoutWithoutPermission,
          rvWithPermission, srfWithPermission, binding_titlebar);
    }
    // Reachable only by a break. Turns the failed id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
