/*
 * Gives typed access to the fragment_search_result layout: an included layout_none_data section
 * wrapped in LayoutNoneDataBinding, a RecyclerView, a SmartRefreshLayout and the title bar
 * binding. inflate builds the tree and calls bind. bind finds the four children in field order,
 * wraps the two included views in their own bindings, and throws a NullPointerException naming the
 * first one missing.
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

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built in bind from the view with id layout_none_data, so it refers to a child of this same
   * root.
   */
  @NonNull
  public final LayoutNoneDataBinding layoutNoneData;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final SmartRefreshLayout srfResult;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  private FragmentSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoneDataBinding layoutNoneData, @NonNull RecyclerView rvResult,
      @NonNull SmartRefreshLayout srfResult, @NonNull LayoutWhiteTitleBinding titlebar) {
    this.rootView = rootView;
    this.layoutNoneData = layoutNoneData;
    this.rvResult = rvResult;
    this.srfResult = srfResult;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so the root gets no
    // layout params from a container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Included layouts are looked up as plain View because only their presence is checked here;
      // the nested binding object is created from the found view right after the null check.
      id = R.id.layout_none_data;
      View layoutNoneData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoneData == null) {
        break missingId;
      }
      LayoutNoneDataBinding binding_layoutNoneData = LayoutNoneDataBinding.bind(layoutNoneData);

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.srf_result;
      SmartRefreshLayout srfResult = ViewBindings.findChildViewById(rootView, id);
      if (srfResult == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      // Reached only when all four lookups succeed; the root is cast to LinearLayout, which throws
      // ClassCastException for a different root type.
      return new FragmentSearchResultBinding((LinearLayout) rootView, binding_layoutNoneData,
          rvResult, srfResult, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
