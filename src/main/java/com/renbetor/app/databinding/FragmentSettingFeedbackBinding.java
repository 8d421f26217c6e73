/*
 * Holds typed references to the views of the feedback screen: a commit button, six category
 * checkboxes, a contact field and a text field, a PhotoView, a RecyclerView, a counter TextView
 * and an included title bar. inflate builds the tree from the layout resource and passes it to
 * bind. bind searches for the thirteen views one by one, wraps the title bar in its nested
 * binding, and then either returns the holder or throws naming the first id it could not find.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.renbetor.love.common.photoview.PhotoView;

public final class FragmentSettingFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * The six category checkboxes are independent fields. Nothing here groups them or limits them to
   * a single choice, so any such rule has to live in the code that uses this binding.
   */
  @NonNull
  public final CheckBox cbAccount;

  @NonNull
  public final CheckBox cbCheatproof;

  @NonNull
  public final CheckBox cbFunction;

  @NonNull
  public final CheckBox cbOther;

  @NonNull
  public final CheckBox cbPayment;

  @NonNull
  public final CheckBox cbProduct;

  /**
   * Two text inputs, etContact and etInfo. They are bound only; input limits and reading the text
   * are left to callers.
   */
  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView rvFeedback;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  @NonNull
  public final TextView tvNum;

  /**
   * Parameter order must match the constructor call in bind, where the six CheckBox arguments are
   * easy to swap without a compile error.
   */
  private FragmentSettingFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull CheckBox cbAccount, @NonNull CheckBox cbCheatproof, @NonNull CheckBox cbFunction,
      @NonNull CheckBox cbOther, @NonNull CheckBox cbPayment, @NonNull CheckBox cbProduct,
      @NonNull EditText etContact, @NonNull EditText etInfo, @NonNull PhotoView photoView,
      @NonNull RecyclerView rvFeedback, @NonNull LayoutWhiteTitleBinding titlebar,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbAccount = cbAccount;
    this.cbCheatproof = cbCheatproof;
    this.cbFunction = cbFunction;
    this.cbOther = cbOther;
    this.cbPayment = cbPayment;
    this.cbProduct = cbProduct;
    this.etContact = etContact;
    this.etInfo = etInfo;
    this.photoView = photoView;
    this.rvFeedback = rvFeedback;
    this.titlebar = titlebar;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the layout params. The root is attached by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so the break leaves the id of the first missing
    // view for the error below. The order runs from btn_commit to tv_num.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_account;
      CheckBox cbAccount = ViewBindings.findChildViewById(rootView, id);
      if (cbAccount == null) {
        break missingId;
      }

      id = R.id.cb_cheatproof;
      CheckBox cbCheatproof = ViewBindings.findChildViewById(rootView, id);
      if (cbCheatproof == null) {
        break missingId;
      }

      id = R.id.cb_function;
      CheckBox cbFunction = ViewBindings.findChildViewById(rootView, id);
      if (cbFunction == null) {
        break missingId;
      }

      id = R.id.cb_other;
      CheckBox cbOther = ViewBindings.findChildViewById(rootView, id);
      if (cbOther == null) {
        break missingId;
      }

      id = R.id.cb_payment;
      CheckBox cbPayment = ViewBindings.findChildViewById(rootView, id);
      if (cbPayment == null) {
        break missingId;
      }

      id = R.id.cb_product;
      CheckBox cbProduct = ViewBindings.findChildViewById(rootView, id);
      if (cbProduct == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_info;
      EditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      // PhotoView is checked against its class on assignment, so a view of another class under
      // photo_view throws ClassCastException instead of reaching the missing-view error.
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.rv_feedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The included title bar is wrapped as soon as it is found. tv_num is searched afterwards,
      // so a missing tv_num still makes the whole call throw.
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new FragmentSettingFeedbackBinding((LinearLayout) rootView, btnCommit, cbAccount,
          cbCheatproof, cbFunction, cbOther, cbPayment, cbProduct, etContact, etInfo, photoView,
          rvFeedback, binding_titlebar, tvNum);
    }
    // The message carries the resource name of the id stored by the last lookup that was tried,
    // which is the first one to come back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
