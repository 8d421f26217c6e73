/*
 * Wraps the layout_none_data layout, whose whole tree is one TextView, so callers get that view
 * typed without any lookup. Both inflate overloads end in bind, which only rejects null and casts,
 * as there are no child views to find.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renbetor.app.R;

public final class LayoutNoneDataBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutNoneDataBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoneDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params and the
    // view is added by the next line when asked. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_none_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoneDataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNoneDataBinding((TextView) rootView);
  }
}
