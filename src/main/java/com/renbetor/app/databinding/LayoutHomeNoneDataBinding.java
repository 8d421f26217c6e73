/*
 * Binds the layout_home_none_data tree, a LinearLayout root whose single required child is the
 * btnPerfectInfo button. Both inflate overloads end in bind. bind fails with a
 * NullPointerException naming btn_perfect_info when that button is absent.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class LayoutHomeNoneDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPerfectInfo;

  private LayoutHomeNoneDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPerfectInfo) {
    this.rootView = rootView;
    this.btnPerfectInfo = btnPerfectInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNoneDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNoneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept detached during inflation so that bind receives the LinearLayout itself.
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_none_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNoneDataBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean btn_perfect_info is missing, and id still holds it
    // for the message built after the block.
    missingId: {
      id = R.id.btn_perfect_info;
      Button btnPerfectInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPerfectInfo == null) {
        break missingId;
      }

      return new LayoutHomeNoneDataBinding((LinearLayout) rootView, btnPerfectInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
