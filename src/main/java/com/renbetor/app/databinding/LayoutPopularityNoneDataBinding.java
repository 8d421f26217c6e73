/*
 * Gives typed access to the layout_popularity_none_data views: a LinearLayout root holding a
 * button, an inner LinearLayout and a tip text. inflate builds the tree and hands it to bind. bind
 * looks up each child by id and builds the binding only when all three are found; otherwise it
 * throws with the resource name of the first id that is missing.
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

public final class LayoutPopularityNoneDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPerfectInfo;

  @NonNull
  public final LinearLayout layoutNone;

  @NonNull
  public final TextView tvTips;

  private LayoutPopularityNoneDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPerfectInfo, @NonNull LinearLayout layoutNone, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnPerfectInfo = btnPerfectInfo;
    this.layoutNone = layoutNone;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopularityNoneDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopularityNoneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params. When
    // attachToParent is true the parent must not be null, since it is used directly below.
    View root = inflater.inflate(R.layout.layout_popularity_none_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopularityNoneDataBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so a break out of the labelled block leaves it on the view that
    // was not found. For example, if the button is found but the inner layout is not, the message
    // names layout_none.
    int id;
    missingId: {
      id = R.id.btn_perfect_info;
      Button btnPerfectInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPerfectInfo == null) {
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

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutPopularityNoneDataBinding((LinearLayout) rootView, btnPerfectInfo,
          layoutNone, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
