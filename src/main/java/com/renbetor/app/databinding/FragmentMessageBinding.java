/*
 * Binds R.layout.fragment_message: an ImageView, a SwipeRecyclerView, a TextView, and an included
 * header that gets its own LayoutMessageHeadWithPermissionBinding. inflate builds the tree and
 * delegates to bind, which checks every id before calling the private constructor. Instances
 * therefore exist only with all four fields set, and the root is a LinearLayout.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  /**
   * Holds a nested binding rather than a view, so the header's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutMessageHeadWithPermissionBinding layoutPermission;

  @NonNull
  public final SwipeRecyclerView rvMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull LayoutMessageHeadWithPermissionBinding layoutPermission,
      @NonNull SwipeRecyclerView rvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.layoutPermission = layoutPermission;
    this.rvMessage = rvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's top view for bind; attaching follows separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layoutPermission;
      // Looked up only as a plain View, because just the include's root is needed here; the bind
      // call below does the typed lookup of the header's children.
      View layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, before rvMessage and tvTitle are checked, and its
      // result rather than the raw view is what the field stores.
      LayoutMessageHeadWithPermissionBinding binding_layoutPermission = LayoutMessageHeadWithPermissionBinding.bind(layoutPermission);

      id = R.id.rvMessage;
      SwipeRecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new FragmentMessageBinding((LinearLayout) rootView, ivRight, binding_layoutPermission,
          rvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
