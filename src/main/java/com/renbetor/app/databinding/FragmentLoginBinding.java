/*
 * Gives typed access to the views of the fragment_login layout under a ConstraintLayout root.
 * inflate builds the tree, and bind looks up twelve children by id in field order, throwing a
 * NullPointerException for the first one missing. relativeLayout is never looked up. It is the
 * root itself, so rootView and relativeLayout hold the same view. Field types follow the views,
 * not the names: btnLogin and btnRegister are Buttons, while btnPrivacyLicenses and
 * btnUserLicenses are TextViews.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * Declared as TextView, so bind needs only that the view under R.id.btnPrivacyLicenses is a
   * TextView.
   */
  @NonNull
  public final TextView btnPrivacyLicenses;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView btnUserLicenses;

  @NonNull
  public final ImageView imgBack;

  /**
   * A ConstraintLayout whatever its name; the view under R.id.linearLayout2 must be of that class.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView loginAppname;

  @NonNull
  public final TextView loginDesc;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvNoteMasg;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView btnPrivacyLicenses, @NonNull Button btnRegister,
      @NonNull TextView btnUserLicenses, @NonNull ImageView imgBack,
      @NonNull ConstraintLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull TextView loginAppname, @NonNull TextView loginDesc, @NonNull ImageView loginLogo,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView tvLanguage,
      @NonNull TextView tvNoteMasg) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnPrivacyLicenses = btnPrivacyLicenses;
    this.btnRegister = btnRegister;
    this.btnUserLicenses = btnUserLicenses;
    this.imgBack = imgBack;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.loginAppname = loginAppname;
    this.loginDesc = loginDesc;
    this.loginLogo = loginLogo;
    this.relativeLayout = relativeLayout;
    this.tvLanguage = tvLanguage;
    this.tvNoteMasg = tvNoteMasg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and optionally adds the view to parent afterwards; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids mix snake_case and camelCase, for example btn_login and btnPrivacyLicenses, so each
      // lookup must use the id exactly as the layout declares it.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnPrivacyLicenses;
      TextView btnPrivacyLicenses = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyLicenses == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnUserLicenses;
      TextView btnUserLicenses = ViewBindings.findChildViewById(rootView, id);
      if (btnUserLicenses == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.login_appname;
      TextView loginAppname = ViewBindings.findChildViewById(rootView, id);
      if (loginAppname == null) {
        break missingId;
      }

      id = R.id.login_desc;
      TextView loginDesc = ViewBindings.findChildViewById(rootView, id);
      if (loginDesc == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      // Takes the root itself instead of a child, so this step never sets id and can never raise
      // the missing-view error. A root of another type throws a ClassCastException here.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_note_masg;
      TextView tvNoteMasg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteMasg == null) {
        break missingId;
      }

      // rootView is cast again here; it refers to the same object as relativeLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, btnPrivacyLicenses,
          btnRegister, btnUserLicenses, imgBack, linearLayout2, linearLayout3, loginAppname,
          loginDesc, loginLogo, relativeLayout, tvLanguage, tvNoteMasg);
    }
    // id holds the last id assigned, which is the failed lookup's, because the relativeLayout step
    // leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
