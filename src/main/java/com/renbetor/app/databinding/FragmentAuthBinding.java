/*
 * Holds typed references to the views of the fragment_auth layout. inflate builds the layout and
 * passes its root to bind, which looks up each required child by id and throws if any is absent.
 * The title bar is wrapped in its own LayoutTransparentTitleBinding, and getRoot returns the
 * FrameLayout root.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentAuthBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every view field is set once in the constructor and is never null.
   */
  @NonNull
  public final ImageView ivBgAuth;

  @NonNull
  public final LinearLayout layoutAuthIdentity;

  @NonNull
  public final LinearLayout layoutAuthPayment;

  @NonNull
  public final LinearLayout layoutAuthVideo;

  /**
   * A nested binding for the title bar's views, not a plain View.
   */
  @NonNull
  public final LayoutTransparentTitleBinding titlebar;

  @NonNull
  public final TextView tvAuthIdentiry;

  @NonNull
  public final TextView tvAuthPayment;

  @NonNull
  public final TextView tvAuthVideo;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private FragmentAuthBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgAuth,
      @NonNull LinearLayout layoutAuthIdentity, @NonNull LinearLayout layoutAuthPayment,
      @NonNull LinearLayout layoutAuthVideo, @NonNull LayoutTransparentTitleBinding titlebar,
      @NonNull TextView tvAuthIdentiry, @NonNull TextView tvAuthPayment,
      @NonNull TextView tvAuthVideo) {
    this.rootView = rootView;
    this.ivBgAuth = ivBgAuth;
    this.layoutAuthIdentity = layoutAuthIdentity;
    this.layoutAuthPayment = layoutAuthPayment;
    this.layoutAuthVideo = layoutAuthVideo;
    this.titlebar = titlebar;
    this.tvAuthIdentiry = tvAuthIdentiry;
    this.tvAuthPayment = tvAuthPayment;
    this.tvAuthVideo = tvAuthVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand afterwards, so bind receives the layout root
    // instead of the parent that inflate would return.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the exception after the block can name the view
    // that is missing.
    int id;
    // Any missing view breaks out of this labeled block to the throw below; a complete lookup
    // returns from inside it.
    missingId: {
      id = R.id.iv_bg_auth;
      // findChildViewById searches below the root, not the root view itself.
      ImageView ivBgAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivBgAuth == null) {
        break missingId;
      }

      id = R.id.layout_auth_identity;
      LinearLayout layoutAuthIdentity = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthIdentity == null) {
        break missingId;
      }

      id = R.id.layout_auth_payment;
      LinearLayout layoutAuthPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthPayment == null) {
        break missingId;
      }

      id = R.id.layout_auth_video;
      LinearLayout layoutAuthVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthVideo == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Binds the title bar's own children, and throws on its own missing ids.
      LayoutTransparentTitleBinding binding_titlebar = LayoutTransparentTitleBinding.bind(titlebar);

      id = R.id.tv_auth_identiry;
      TextView tvAuthIdentiry = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthIdentiry == null) {
        break missingId;
      }

      id = R.id.tv_auth_payment;
      TextView tvAuthPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthPayment == null) {
        break missingId;
      }

      id = R.id.tv_auth_video;
      TextView tvAuthVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthVideo == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException.
      return new FragmentAuthBinding((FrameLayout) rootView, ivBgAuth, layoutAuthIdentity,
          layoutAuthPayment, layoutAuthVideo, binding_titlebar, tvAuthIdentiry, tvAuthPayment,
          tvAuthVideo);
    }
    // Turns the numeric id into its full resource name, in the form "package:id/name", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails on the first missing view found in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
