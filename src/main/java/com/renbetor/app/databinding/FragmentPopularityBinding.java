/*
 * Gives typed access to the fragment_popularity layout: two included sections, each wrapped in its
 * own binding class, a RecyclerView, a SmartRefreshLayout and the title bar binding. inflate
 * builds the view tree and delegates to bind. bind resolves the five children in field order,
 * wraps the included views as it finds them, and throws on the first one that is absent.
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

public final class FragmentPopularityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the child found under R.id.layoutNoneData; it is built from that view in bind, so it
   * belongs to the same tree as rootView.
   */
  @NonNull
  public final LayoutPopularityNoneDataBinding layoutNoneData;

  @NonNull
  public final LayoutHeartbeatWithoutPermissionBinding layoutWithoutPermission;

  @NonNull
  public final RecyclerView rvWithPermission;

  @NonNull
  public final SmartRefreshLayout srfWithPermission;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  private FragmentPopularityBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPopularityNoneDataBinding layoutNoneData,
      @NonNull LayoutHeartbeatWithoutPermissionBinding layoutWithoutPermission,
      @NonNull RecyclerView rvWithPermission, @NonNull SmartRefreshLayout srfWithPermission,
      @NonNull LayoutWhiteTitleBinding titlebar) {
    this.rootView = rootView;
    this.layoutNoneData = layoutNoneData;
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
  public static FragmentPopularityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popularity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Included layouts are searched as plain View and then bound, so here only the presence of
      // the id is checked; checks on the included view's contents are left to the nested bind
      // call.
      id = R.id.layoutNoneData;
      View layoutNoneData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoneData == null) {
        break missingId;
      }
      LayoutPopularityNoneDataBinding binding_layoutNoneData = LayoutPopularityNoneDataBinding.bind(layoutNoneData);

      id = R.id.layoutWithoutPermission;
      View layoutWithoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithoutPermission == null) {
        break missingId;
      }
      LayoutHeartbeatWithoutPermissionBinding binding_layoutWithoutPermission = LayoutHeartbeatWithoutPermissionBinding.bind(layoutWithoutPermission);

      id = R.id.rvWithPermission;
      // The generic findChildViewById result is cast on assignment, so a view with this id but of
      // another type throws ClassCastException rather than taking the null path.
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

      return new FragmentPopularityBinding((LinearLayout) rootView, binding_layoutNoneData,
          binding_layoutWithoutPermission, rvWithPermission, srfWithPermission, binding_titlebar);
    }
    // Reached only through a break, while id still holds the failing lookup's id. For example, it
    // holds R.id.srfWithPermission when the refresh layout is absent, and getResourceName renders
    // that as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
