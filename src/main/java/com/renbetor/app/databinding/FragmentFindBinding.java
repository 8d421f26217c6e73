/*
 * Binds the fragment_find layout, whose root is a FrameLayout. inflate builds the tree and passes
 * it to bind, which checks four child ids in order and throws, naming the first one that is
 * absent. The net_error child is wrapped in its own nested binding rather than kept as a raw view.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView ivRight;

  /**
   * Holds the nested binding built from the net_error view, not the view itself; that layout's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutNetErrorBinding netError;

  @NonNull
  public final RecyclerView rvFind;

  @NonNull
  public final SmartRefreshLayout srlFind;

  private FragmentFindBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull TextView ivRight, @NonNull LayoutNetErrorBinding netError,
      @NonNull RecyclerView rvFind, @NonNull SmartRefreshLayout srlFind) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivRight = ivRight;
    this.netError = netError;
    this.rvFind = rvFind;
    this.srlFind = srlFind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_right;
      TextView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.net_error;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested bind call below.
      View netError = ViewBindings.findChildViewById(rootView, id);
      if (netError == null) {
        break missingId;
      }
      // Runs before rv_find and srl_find are looked up, so any failure inside this call surfaces
      // before those two are checked.
      LayoutNetErrorBinding binding_netError = LayoutNetErrorBinding.bind(netError);

      id = R.id.rv_find;
      RecyclerView rvFind = ViewBindings.findChildViewById(rootView, id);
      if (rvFind == null) {
        break missingId;
      }

      id = R.id.srl_find;
      SmartRefreshLayout srlFind = ViewBindings.findChildViewById(rootView, id);
      if (srlFind == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even after all children
      // were found.
      return new FragmentFindBinding((FrameLayout) rootView, banner, ivRight, binding_netError,
          rvFind, srlFind);
    }
    // id still holds the lookup that failed, so the message names the first missing child in the
    // order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
