/*
 * Binds layout_popularity_user_face_item, whose whole tree is one ImageView. inflate creates that
 * view and bind casts it. rootView and ivWithout end up as the same object, so a change made
 * through one shows through the other.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renbetor.app.R;

public final class LayoutPopularityUserFaceItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivWithout;

  private LayoutPopularityUserFaceItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivWithout) {
    this.rootView = rootView;
    this.ivWithout = ivWithout;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopularityUserFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopularityUserFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because that parent gets the addView call
    // below.
    View root = inflater.inflate(R.layout.layout_popularity_user_face_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopularityUserFaceItemBinding bind(@NonNull View rootView) {
    // A null view is reported by name before the cast. A root that is not an ImageView throws
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivWithout = (ImageView) rootView;

    return new LayoutPopularityUserFaceItemBinding((ImageView) rootView, ivWithout);
  }
}
