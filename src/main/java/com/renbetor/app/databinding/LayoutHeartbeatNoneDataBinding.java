/*
 * Binds the empty-state layout for the heartbeat list: a button, an inner LinearLayout and a tips
 * TextView under a LinearLayout root. inflate builds the tree and calls bind. bind finds
 * btn_improve, layout_none and tv_tips in that order and either returns the holder or throws
 * naming the first missing one.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class LayoutHeartbeatNoneDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnImprove;

  /**
   * An inner container looked up by its own id. It is separate from the root returned by getRoot,
   * so showing or hiding one does not affect the other.
   */
  @NonNull
  public final LinearLayout layoutNone;

  @NonNull
  public final TextView tvTips;

  private LayoutHeartbeatNoneDataBinding(@NonNull LinearLayout rootView, @NonNull Button btnImprove,
      @NonNull LinearLayout layoutNone, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnImprove = btnImprove;
    this.layoutNone = layoutNone;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartbeatNoneDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartbeatNoneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_heartbeat_none_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartbeatNoneDataBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing view. If both
    // btn_improve and tv_tips are missing, the error names btn_improve.
    missingId: {
      id = R.id.btn_improve;
      Button btnImprove = ViewBindings.findChildViewById(rootView, id);
      if (btnImprove == null) {
        break missingId;
      }

      id = R.id.layout_none;
      LinearLayout layoutNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutNone == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new LayoutHeartbeatNoneDataBinding((LinearLayout) rootView, btnImprove, layoutNone,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
