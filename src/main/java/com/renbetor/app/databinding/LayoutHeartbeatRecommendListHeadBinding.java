/*
 * Binds the header of a recommendation list: a RecyclerView inside a LinearLayout root that itself
 * carries the top_recommend_layout id. inflate builds the tree and calls bind. bind searches only
 * for rv_top, and it fills both the root field and topRecommendLayout with the same root view.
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

public final class LayoutHeartbeatRecommendListHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTop;

  /**
   * Refers to the same object as the root returned by getRoot, so changing this field's view also
   * changes the root.
   */
  @NonNull
  public final LinearLayout topRecommendLayout;

  private LayoutHeartbeatRecommendListHeadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTop, @NonNull LinearLayout topRecommendLayout) {
    this.rootView = rootView;
    this.rvTop = rvTop;
    this.topRecommendLayout = topRecommendLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartbeatRecommendListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartbeatRecommendListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_heartbeat_recommend_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartbeatRecommendListHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_top is the only lookup. If it is missing, the exception names rv_top.
      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      // The root view already carries this id, so it is taken by casting rootView instead of by a
      // child search, which would not match the root itself.
      LinearLayout topRecommendLayout = (LinearLayout) rootView;

      return new LayoutHeartbeatRecommendListHeadBinding((LinearLayout) rootView, rvTop,
          topRecommendLayout);
    }
    // Reached only when rv_top is missing, since the root itself needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
