/*
 * Binds the fragment_auth_identity_by_camera layout to typed fields. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up btn_commit and then titlebar, and either
 * returns a binding holding them or throws naming the id it could not find. The binding only keeps
 * references into that tree and holds no other state.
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

public final class FragmentAuthIdentityByCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * This is not a plain View. The included titlebar view is passed to
   * LayoutWhiteTitleBinding.bind, so callers reach its children through this nested binding.
   */
  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  private FragmentAuthIdentityByCameraBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull LayoutWhiteTitleBinding titlebar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthIdentityByCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthIdentityByCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than parent,
    // which is what bind expects. parent still supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_auth_identity_by_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthIdentityByCameraBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind must receive
      // this layout's root.
      return new FragmentAuthIdentityByCameraBinding((LinearLayout) rootView, btnCommit,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
