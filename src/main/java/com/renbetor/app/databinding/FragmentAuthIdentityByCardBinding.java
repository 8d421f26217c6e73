/*
 * Binds the fragment_auth_identity_by_card layout to typed fields: a commit button, the edit_name
 * and edit_num inputs, two images and a title row. Callers either inflate a new tree or pass an
 * existing one to bind, and both paths end in bind. bind checks the six ids in a fixed order and
 * throws on the first one that is absent. The returned object is immutable and only holds
 * references into that tree, so it stays valid only while the caller keeps using the same views.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentAuthIdentityByCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgAuthBig;

  @NonNull
  public final LinearLayout layoutTitle;

  private FragmentAuthIdentityByCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommit, @NonNull EditText editName, @NonNull EditText editNum,
      @NonNull ImageView ivBack, @NonNull ImageView ivBgAuthBig,
      @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.editName = editName;
    this.editNum = editNum;
    this.ivBack = ivBack;
    this.ivBgAuthBig = ivBgAuthBig;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthIdentityByCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied and the view is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthIdentityByCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. Attaching is then done by hand
    // with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_identity_by_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthIdentityByCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_num;
      EditText editNum = ViewBindings.findChildViewById(rootView, id);
      if (editNum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_auth_big;
      ImageView ivBgAuthBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBgAuthBig == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // This line is reached only when all six lookups found a view. The cast fails if rootView is
      // not a RelativeLayout, so bind must be given this layout's root and not some ancestor.
      return new FragmentAuthIdentityByCardBinding((RelativeLayout) rootView, btnCommit, editName,
          editNum, ivBack, ivBgAuthBig, layoutTitle);
    }
    // Example: if edit_num is absent, id still holds R.id.edit_num when the block is left, so the
    // exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
