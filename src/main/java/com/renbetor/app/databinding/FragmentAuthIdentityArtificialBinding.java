/*
 * Holds typed references to the views of the fragment_auth_identity_artificial layout. inflate
 * always inflates unattached and then calls bind, which checks each required child in turn. bind
 * stops at the first absent view and throws with that view's name. The title bar is bound through
 * its own LayoutWhiteTitleBinding, and getRoot returns the LinearLayout root.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentAuthIdentityArtificialBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All view fields are final, assigned only by the constructor, and never null.
   */
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  /**
   * Bound with the exact type declared here; a view of another type at this id makes the
   * assignment fail.
   */
  @NonNull
  public final TextView ivAdd;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final FrameLayout layoutAdd;

  /**
   * Nested binding that gives access to the title bar's own views.
   */
  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvIdentityWechat;

  /**
   * Private: instances exist only after bind has found every view.
   */
  private FragmentAuthIdentityArtificialBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull EditText etCard, @NonNull EditText etName,
      @NonNull TextView ivAdd, @NonNull ImageView ivImg, @NonNull FrameLayout layoutAdd,
      @NonNull LayoutWhiteTitleBinding titlebar, @NonNull TextView tvAdd, @NonNull TextView tvCopy,
      @NonNull TextView tvIdentityWechat) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etCard = etCard;
    this.etName = etName;
    this.ivAdd = ivAdd;
    this.ivImg = ivImg;
    this.layoutAdd = layoutAdd;
    this.titlebar = titlebar;
    this.tvAdd = tvAdd;
    this.tvCopy = tvCopy;
    this.tvIdentityWechat = tvIdentityWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthIdentityArtificialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthIdentityArtificialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose, because attaching would make inflate return the
    // parent rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_auth_identity_artificial, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthIdentityArtificialBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error can name the view that is missing.
    int id;
    // Labeled block: a missing view breaks to the throw after it, and success returns from inside
    // it.
    missingId: {
      id = R.id.btn_commit;
      // Searches the root's descendants, excluding the root itself.
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_add;
      TextView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.layout_add;
      FrameLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Binding the title bar checks its children too, and it can throw for an id of its own.
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_identity_wechat;
      TextView tvIdentityWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityWechat == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException.
      return new FragmentAuthIdentityArtificialBinding((LinearLayout) rootView, btnCommit, etCard,
          etName, ivAdd, ivImg, layoutAdd, binding_titlebar, tvAdd, tvCopy, tvIdentityWechat);
    }
    // Resolves the id to a name of the form "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first view found missing, in the lookup order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
