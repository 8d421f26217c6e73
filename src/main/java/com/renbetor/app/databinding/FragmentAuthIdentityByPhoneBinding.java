/*
 * Binds the fragment_auth_identity_by_phone layout to typed fields: a commit button, the et_phone
 * and et_code inputs, tv_send_code, two images and a title row. inflate creates the tree and
 * always delegates to bind, while bind can also wrap a tree the caller already holds. bind checks
 * seven ids one after another, and a single absent id makes the whole bind fail with an exception.
 * No binding is ever returned with a null field.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentAuthIdentityByPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgAuthBig;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvSendCode;

  private FragmentAuthIdentityByPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommit, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView ivBack, @NonNull ImageView ivBgAuthBig,
      @NonNull LinearLayout layoutTitle, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivBgAuthBig = ivBgAuthBig;
    this.layoutTitle = layoutTitle;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthIdentityByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthIdentityByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from returning parent instead of the new root. The manual
    // addView then attaches the root, and it needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_auth_identity_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthIdentityByPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call. At that point id
    // names the view that was searched for last.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // All seven views were found. rootView must be a RelativeLayout, or this cast throws
      // ClassCastException even though every lookup succeeded.
      return new FragmentAuthIdentityByPhoneBinding((RelativeLayout) rootView, btnCommit, etCode,
          etPhone, ivBack, ivBgAuthBig, layoutTitle, tvSendCode);
    }
    // Example: if btn_commit and et_code exist but et_phone does not, the break happens with id
    // equal to R.id.et_phone, so that name is reported and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
