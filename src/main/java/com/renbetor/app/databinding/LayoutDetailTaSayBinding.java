/*
 * Binds layout_detail_ta_say, a LinearLayout holding one ExpandTextView. inflate creates the tree,
 * and bind looks up tvTaSay. bind returns a binding only if that view is found and otherwise
 * throws NullPointerException naming the missing resource.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.renbetor.love.common.extextview.ExpandTextView;

public final class LayoutDetailTaSayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandTextView tvTaSay;

  private LayoutDetailTaSayBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandTextView tvTaSay) {
    this.rootView = rootView;
    this.tvTaSay = tvTaSay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailTaSayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailTaSayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_ta_say, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailTaSayBinding bind(@NonNull View rootView) {
    // Even with a single lookup the labeled-block shape is kept. id is set before the search so
    // the error path can name it.
    int id;
    missingId: {
      id = R.id.tvTaSay;
      ExpandTextView tvTaSay = ViewBindings.findChildViewById(rootView, id);
      if (tvTaSay == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type raises ClassCastException.
      return new LayoutDetailTaSayBinding((LinearLayout) rootView, tvTaSay);
    }
    // Reached only when tvTaSay was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
