/*
 * Holds typed views of the fragment_home_recommend layout under a RelativeLayout root. The
 * children are an included empty-state layout (kept as a LayoutHomeNoneDataBinding), the
 * RecyclerView rvRecommend and the SmartRefreshLayout srfRecommend. inflate builds the tree and
 * bind looks the children up by id in that order. If any is absent, bind throws a
 * NullPointerException carrying that id's resource name.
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

public final class FragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutHomeNoneDataBinding layoutNoneData;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final SmartRefreshLayout srfRecommend;

  private FragmentHomeRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutHomeNoneDataBinding layoutNoneData, @NonNull RecyclerView rvRecommend,
      @NonNull SmartRefreshLayout srfRecommend) {
    this.rootView = rootView;
    this.layoutNoneData = layoutNoneData;
    this.rvRecommend = rvRecommend;
    this.srfRecommend = srfRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutNoneData;
      View layoutNoneData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoneData == null) {
        // With layoutNoneData missing, id stays R.id.layoutNoneData and rvRecommend and
        // srfRecommend are never searched.
        break missingId;
      }
      LayoutHomeNoneDataBinding binding_layoutNoneData = LayoutHomeNoneDataBinding.bind(layoutNoneData);

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.srfRecommend;
      SmartRefreshLayout srfRecommend = ViewBindings.findChildViewById(rootView, id);
      if (srfRecommend == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a RelativeLayout, even when all
      // children exist.
      return new FragmentHomeRecommendBinding((RelativeLayout) rootView, binding_layoutNoneData,
          rvRecommend, srfRecommend);
    }
    // Only the break paths arrive here, each leaving id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
