/*
 * Wraps layout_detail_ta_require, which holds a title row, a RecyclerView of entries and a text
 * view. inflate builds the tree and passes it to bind. bind looks up the three children in order
 * and only then calls the private constructor, so the fields are never null. Callers place the
 * section through getRoot and fill it through the fields.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class LayoutDetailTaRequireBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView rvRequireInfo;

  @NonNull
  public final TextView tvRequireMore;

  /**
   * Private. bind is the only caller, and it calls this only after all three views were found.
   */
  private LayoutDetailTaRequireBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTitle, @NonNull RecyclerView rvRequireInfo,
      @NonNull TextView tvRequireMore) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.rvRequireInfo = rvRequireInfo;
    this.tvRequireMore = tvRequireMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailTaRequireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailTaRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching waits for the check below. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_detail_ta_require, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailTaRequireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: layoutTitle is checked
      // first, then rv_require_info, then tv_require_more.
      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rv_require_info;
      RecyclerView rvRequireInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvRequireInfo == null) {
        break missingId;
      }

      id = R.id.tv_require_more;
      TextView tvRequireMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireMore == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutDetailTaRequireBinding((RelativeLayout) rootView, layoutTitle, rvRequireInfo,
          tvRequireMore);
    }
    // id still holds the lookup that broke out of the block, so the message names that view by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
