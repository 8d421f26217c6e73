/*
 * Holds typed views of the fragment_home_member layout: a RelativeLayout root, an included
 * empty-state layout, a RecyclerView and a SmartRefreshLayout. bind resolves the three children by
 * id in that order. It wraps the included one in LayoutHomeNoneDataBinding and throws a
 * NullPointerException naming the first id not found. inflate only builds the tree and delegates
 * to bind.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutHomeNoneDataBinding layoutNoneData;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final SmartRefreshLayout srfMember;

  private FragmentHomeMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutHomeNoneDataBinding layoutNoneData, @NonNull RecyclerView rvMember,
      @NonNull SmartRefreshLayout srfMember) {
    this.rootView = rootView;
    this.layoutNoneData = layoutNoneData;
    this.rvMember = rvMember;
    this.srfMember = srfMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added by hand only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutNoneData;
      View layoutNoneData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoneData == null) {
        // Breaking out skips the remaining lookups, so only this first missing id is reported.
        break missingId;
      }
      LayoutHomeNoneDataBinding binding_layoutNoneData = LayoutHomeNoneDataBinding.bind(layoutNoneData);

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.srfMember;
      SmartRefreshLayout srfMember = ViewBindings.findChildViewById(rootView, id);
      if (srfMember == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after every child was found.
      return new FragmentHomeMemberBinding((RelativeLayout) rootView, binding_layoutNoneData,
          rvMember, srfMember);
    }
    // Converts the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
