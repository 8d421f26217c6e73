/*
 * Holds typed references to the fragment_auth_identity layout's views: a button, two edit fields
 * and two text views under a LinearLayout root. inflate builds the layout unattached and passes
 * the root to bind, which finds each child by id and throws naming the first one that is missing.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentAuthIdentityBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * View fields are assigned once in the constructor and are never null.
   */
  @NonNull
  public final Button btnAuth;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvArtificial;

  @NonNull
  public final TextView tvBack;

  /**
   * Private, so only bind creates instances, after all lookups have succeeded.
   */
  private FragmentAuthIdentityBinding(@NonNull LinearLayout rootView, @NonNull Button btnAuth,
      @NonNull EditText etCard, @NonNull EditText etName, @NonNull TextView tvArtificial,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.etCard = etCard;
    this.etName = etName;
    this.tvArtificial = tvArtificial;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; when asked, the root is added to
    // parent afterwards.
    View root = inflater.inflate(R.layout.fragment_auth_identity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthIdentityBinding bind(@NonNull View rootView) {
    // The id being looked up, kept for the error message.
    int id;
    // A missing view breaks out of this labeled block to the throw; success returns from inside
    // it.
    missingId: {
      id = R.id.btn_auth;
      // Looks only below the root, not at the root itself.
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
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

      id = R.id.tv_artificial;
      TextView tvArtificial = ViewBindings.findChildViewById(rootView, id);
      if (tvArtificial == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException.
      return new FragmentAuthIdentityBinding((LinearLayout) rootView, btnAuth, etCard, etName,
          tvArtificial, tvBack);
    }
    // Full resource name of the missing id, in the form "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails on the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
